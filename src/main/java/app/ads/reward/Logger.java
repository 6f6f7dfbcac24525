package app.ads.reward;

import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * The app's log helper; also picks the ad platform and holds the GDT reward ad being shown.
 */
public final class Logger {

    /** Hex digits, used to write bytes as hex (request signs). */
    public static final char[] NUMBER_TABLE = "0123456789abcdef".toCharArray();
    /** The GDT reward ad being loaded or shown. */
    public static RewardVideoAD rewardVideoAd;
    private static int adCount;

    private Logger() {}

    public static void logDebug(String tag, String msg) {
        // String.valueOf turns a null msg into "null", because Log does not accept a null message.
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    /**
     * The platform that serves the next ad of adType: 0 (Pangle) and 1 (GDT) take turns.
     */
    public static synchronized int getAdPlatform(int adType) {
        // One counter serves every adType, so all types share the turn: calls 0, 1, 2 give
        // platforms 0, 1, 0.
        int platform = adCount % 2;
        adCount++;
        logDebug("广告平台", "type " + adType + " -> " + platform);
        return platform;
    }
}
