/*
 * Moves the splash screen on once a callback arrives. An event waits a short time that depends on
 * the elapsed time given in its params, while a result moves on at once. Both clear adContainer on
 * the calling thread and start a SplashDelayTask, which sleeps on its own thread and then returns
 * to the UI thread. Cancellation does nothing.
 */
package app.task;

import com.oblatec.note.activity.SplashActivity;

import java.util.Map;

import callback.ResultCallback;

public final class SplashCallback implements ResultCallback {
    public final SplashActivity activity;

    @Override
    public final void onEvent(String event, Map params) {
        // Waits out the rest of the 3 s splash time, but never longer than 1 s
        long resolvedDelayMillis = 0;
        // The cast unboxes the map value, so already_time must be a Long. Null params or a missing
        // key means no wait.
        if (params != null && params.get("already_time") != null) {
            long delay = 3000 - (long) params.get("already_time");
            // If more than 3 s have already passed, the remainder is negative and the delay stays
            // 0.
            if (delay >= 0) {
                resolvedDelayMillis = delay;
            }
        }
        // Example: already_time 2500 gives 500 ms; 1200 gives 1800, which is capped to 1000; 3500
        // gives 0.
        if (resolvedDelayMillis > 1000) {
            resolvedDelayMillis = 1000;
        }

        SplashActivity splash = activity;
        splash.adContainer.removeAllViews();
        (new Thread(new SplashDelayTask(splash, resolvedDelayMillis))).start();
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onResult(Object result) {
        String message = (String) result;

        SplashActivity splash = activity;
        // Same hand-off as onEvent, but with no delay.
        splash.adContainer.removeAllViews();
        (new Thread(new SplashDelayTask(splash, 0))).start();
    }

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }
}
