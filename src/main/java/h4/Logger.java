/*
 * Wraps android.util.Log under one fixed tag and formats messages printf-style before logging
 * them.
 */
package h4;

import android.util.Log;

import java.util.Locale;

/**
 * The crash reporter's log helper: printf-style messages under one tag.
 */
public final class Logger {
    public static final String TAG = "CrashReport";

    private Logger() {}

    private static String format(String format, Object... args) {
        // With no arguments the text is logged unformatted, so a stray percent sign won't throw;
        // Locale.US keeps number formatting fixed.
        return args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void warn(String format, Object... args) {
        Log.w(TAG, format(format, args));
    }

    public static void error(Throwable th) {
        Log.e(TAG, th.toString(), th);
    }
}
