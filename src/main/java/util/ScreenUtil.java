/*
 * Reads the display size from the context's resources and converts pixels to dp by dividing by the
 * screen density.
 */
package util;

import android.content.Context;

/**
 * Screen sizes and px/dp conversion.
 */
public final class ScreenUtil {

    private ScreenUtil() {}

    private static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * A 1080 px wide screen at density 3.0 gives 360 dp.
     */
    public static float getScreenWidthDp(Context context) {
        return pxToDp(context, getScreenWidth(context));
    }
}
