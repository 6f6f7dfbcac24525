package cn.jpush.android.p;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The app's activity in front, for dialogs the SDK shows. The first call starts following the
 * activities' lifecycle.
 */
public final class c {

    private static WeakReference<Activity> current = new WeakReference<>(null);
    private static boolean following;

    private c() {
    }

    public static synchronized Activity a(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (!following && context.getApplicationContext() instanceof Application) {
            following = true;
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
                    if (current.get() == activity) {
                        current = new WeakReference<>(null);
                    }
                }
            });
        }
        return current.get();
    }
}
