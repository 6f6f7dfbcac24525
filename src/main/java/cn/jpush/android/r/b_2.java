package cn.jpush.android.r;

import cn.jpush.android.core.Logger;

/**
 * Short log calls of the download SDK: b debug, c info, f error; all go to the SDK's Logger.
 */
public final class b_2 {

    private b_2() {
    }

    public static void b(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void c(String tag, String msg) {
        Logger.info(tag, msg);
    }

    /**
     * Used for the download and install failures of this SDK.
     */
    public static void f(String tag, String msg) {
        Logger.error(tag, msg);
    }
}
