/*
 * Runs tasks on one shared pool of four daemon threads, immediately or after a delay in
 * milliseconds, and hands out handlers for posting work back to the main thread.
 */
package cn.jpush.android.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's worker threads (daemon, shared by every task) and a handler for the main thread.
 */
public final class AdThreadPool {

    private static final ScheduledExecutorService POOL = Executors.newScheduledThreadPool(4, r -> {
        Thread thread = new Thread(r, "jg_ad_pool");
        // Daemon threads do not keep the process alive when only pool work remains.
        thread.setDaemon(true);
        return thread;
    });

    private AdThreadPool() {}

    /**
     * Each call builds a new handler on the main looper, so it can be called from any thread.
     */
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void schedule(Runnable task, long delayMillis) {
        POOL.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
