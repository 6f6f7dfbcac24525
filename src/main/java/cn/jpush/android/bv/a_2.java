package cn.jpush.android.bv;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

/**
 * Package helpers: whether a package is installed, the md5 of a name, whether the app is in front.
 */
public final class a_2 {

    private a_2() {
    }

    public static boolean d(Context context, String pkgName) {
        try {
            // A package that is not installed throws, which is caught here and gives false.
            return context.getPackageManager().getPackageInfo(pkgName, 0) != null;
        } catch (Throwable e) {
            return false;
        }
    }

    /** The md5 of the text as 32 hex digits; null for an empty text. */
    public static String d(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // BigInteger drops leading zeros. The %032x padding puts them back, e.g. a digest
            // starting 0x0a would otherwise give 31 digits.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean m(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses can return null; then the app counts as not in front.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    // Only IMPORTANCE_FOREGROUND counts, so a process that is visible but not in
                    // front gives false.
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
