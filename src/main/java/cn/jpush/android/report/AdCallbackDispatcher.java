package cn.jpush.android.report;

import android.content.Context;

import cn.jpush.android.core.AdRunnable;
import cn.jpush.android.core.Logger;
import cn.jpush.android.runtime.AppRuntimeState;
import cn.jpush.android.thread.AdThreadPool;

/**
 * Runs SDK tasks and actions on the worker pool, off the caller's thread; a failure is logged under
 * the caller's tag and goes no further. The context is kept for callbacks that arrive later.
 */
public final class AdCallbackDispatcher {

    private AdCallbackDispatcher() {}

    public static void runTask(Context context, final String tag, final Runnable task) {
        // Attached before queueing, so the task can already read the context from AppRuntimeState.
        AppRuntimeState.attach(context);
        AdThreadPool.execute(() -> {
            try {
                task.run();
            } catch (Throwable e) {
                // Catching Throwable stops one failing task from reaching the pool thread; only
                // its message is logged.
                Logger.warn(tag, "run task failed, error: " + e.getMessage());
            }
        });
    }

    public static void runAction(Context context, String tag, AdRunnable action) {
        // An AdRunnable runs and fails the same way as a plain task.
        runTask(context, tag, action);
    }
}
