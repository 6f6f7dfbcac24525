package cn.jpush.android.core;

import android.util.Log;

/**
 * The SDK's log helper: every line goes to the platform log under the caller's tag.
 */
public final class Logger {
    private Logger() {}

    public static void debug(String tag, String msg) {
        // A null msg is passed to Log unchanged, unlike the app's own log helper.
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
