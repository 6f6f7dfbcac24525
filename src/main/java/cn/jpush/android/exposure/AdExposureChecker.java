package cn.jpush.android.exposure;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.nativedata.NativeAdData;

/**
 * Checks that an ad view is really on screen, and carries out an ad's click.
 */
public class AdExposureChecker {

    private static final int EXPOSURE_OK = 24999;
    private static final int NOT_SHOWN = 24001;
    private static final int TOO_LITTLE_VISIBLE = 24002;
    private static final AdExposureChecker INSTANCE = new AdExposureChecker();

    public static AdExposureChecker getInstance() {
        return INSTANCE;
    }

    /** 24999 when the view is shown with at least 1/part of its area visible, else 24001 or 24002. */
    public int checkExposure(Context context, View view, int part) {
        Rect visible = new Rect();
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(visible)) {
            return NOT_SHOWN;
        }
        // Uses long, so width times height times part cannot overflow int.
        long area = (long) view.getWidth() * view.getHeight();
        // A zero-size view counts as too little visible. With part 2, a 100x200 view has area
        // 20000 and a visible 100x120 gives 12000 × 2 = 24000, which is at least 20000, so it
        // passes.
        if (area == 0 || (long) visible.width() * visible.height() * part < area) {
            return TOO_LITTLE_VISIBLE;
        }
        return EXPOSURE_OK;
    }

    /** Opens the ad's landing page, if it has one. */
    public void handleClick(Context context, NativeAdData adData) {
        String url = adData.getAdEntity().landingUrl;
        if (!TextUtils.isEmpty(url)) {
            // NEW_TASK is needed because the context may not be an activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
