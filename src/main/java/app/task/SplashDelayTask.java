/*
 * Waits a given number of milliseconds on a worker thread, then posts the splash activity's next
 * step to its UI thread, so the main thread never sleeps.
 */
package app.task;

import app.ads.reward.Logger;

import com.oblatec.note.activity.SplashActivity;

public final class SplashDelayTask implements Runnable {
    public final SplashActivity activity;
    public final long delayMillis;

    @Override
    public final void run() {
        Logger.logInfo("启动页", "睡眠" + delayMillis + "秒");
        // A zero or negative delay skips the sleep. An interrupted sleep is only logged, and the
        // UI step still runs.
        if (delayMillis > 0) {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                Logger.logError("启动页", "睡眠出错", e);
                e.printStackTrace();
            }
        }
        activity.runOnUiThread(
                new androidx.activity.c(activity, 2));
    }

    public SplashDelayTask(SplashActivity activity, long delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

}
