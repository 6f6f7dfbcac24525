package common;

import android.content.pm.PackageManager;

import com.oblatec.note.App;

/**
 * The app's version and distribution channel, sent with every request.
 */
public final class LogUtil {

    /** Distribution channel; read from the manifest meta-data on first use. */
    public static String channel;

    private LogUtil() {}

    public static String getVersionName() {
        try {
            return App.context.getPackageManager()
                    .getPackageInfo(App.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception must be caught; the version then reads as "" rather than null.
            return "";
        }
    }
}
