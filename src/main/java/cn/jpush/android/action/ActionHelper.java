package cn.jpush.android.action;

import android.content.Context;

/**
 * Keeps the SDK's switches on the device.
 */
public final class ActionHelper {

    private ActionHelper() {}

    /** Whether the SDK may keep working in the app's running process. */
    public static void updateRunningProcess(Context context, boolean allow) {
        // apply writes to disk in the background; a read right after it already sees the new
        // value.
        context.getSharedPreferences("jg_ad_config", Context.MODE_PRIVATE).edit()
                .putBoolean("allow_running_process", allow).apply();
    }
}
