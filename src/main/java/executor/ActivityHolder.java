/*
 * Keeps a weak reference to the activity most recently created or resumed and offers two run
 * helpers: execute hands a task to a shared pool of daemon worker threads, and post queues it on
 * the main looper. The lifecycle callbacks update the reference, and a destroyed activity clears
 * it only while it is still the current one. Because the reference is weak, it does not stop the
 * activity from being garbage-collected.
 */
package executor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Tracks the activity in front (App registers it for the lifecycle callbacks) and runs work on a
 * worker thread or on the main thread.
 */
public final class ActivityHolder implements Application.ActivityLifecycleCallbacks {

    private static final ActivityHolder INSTANCE = new ActivityHolder();
    /**
     * A cached pool reuses idle threads and makes new ones on demand; daemon threads do not keep
     * the process's JVM from exiting.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "app-worker");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityHolder() {}

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    /** The activity last created or resumed that is not destroyed yet, or null. */
    public Activity getCurrentActivity() {
        return current.get();
    }

    public static void execute(Runnable task) {
        WORKERS.execute(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compares by identity, so destroying an older activity after a newer one resumed leaves
        // the newer one current.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
