package cn.jpush.android.schedule;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.thread.AdThreadPool;

/**
 * Asks the app's SDK receiver, after a delay (ms), to show ads at a position with the given gap
 * (seconds): command 3, sent as a broadcast limited to the app's own package.
 */
public class AdShowScheduler {

    public static final String ACTION_COMMAND = "cn.jpush.android.intent.AD_COMMAND";
    private static final AdShowScheduler INSTANCE = new AdShowScheduler();

    public static AdShowScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * posGap is in seconds and delayMillis in milliseconds.
     */
    public void schedule(final Context context, final String posId, final int posGap, long delayMillis) {
        // The context stays referenced until the broadcast is sent. setPackage keeps the broadcast
        // to this app's receivers.
        AdThreadPool.getMainHandler().postDelayed(() -> context.sendBroadcast(new Intent(ACTION_COMMAND)
                .setPackage(context.getPackageName()).putExtra("cmd", 3)
                .putExtra("pos_id", posId).putExtra("pos_gap", posGap)), delayMillis);
    }
}
