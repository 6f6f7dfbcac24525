/*
 * Starts a rewarded video over the current activity and reports its outcome to the server.
 * showRewardAd checks permissions, shows a loading dialog and loads an ad through either TTAdSdk
 * or RewardVideoAD, each wired to its own listener and result handler. Those handlers write
 * adType, errorCode and errorMsg and then call reportAdInfo, so these static fields hold the
 * latest attempt's state for every caller.
 */
package app.ads.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.resquest.AdBean;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.Locale;

import h0.RewardCallback;
import model.AppConfig;
import callback.ResultCallback;
import util.PermissionUtil;
import util.ScreenUtil;
import util.ToastUtils;
import dialog.LoadingDialog;
import executor.ActivityHolder;

/**
 * 奖励视频广告
 */
public final class RewardAdManager {

    /**
     * 激励广告平台
     */
    public static int adType = 100;
    /**
     * 激励广告结果
     */
    public static int errorCode = 100;
    /**
     * The last failure's message; cleared on success, so a success report carries none.
     */
    public static String errorMsg = "";

    /**
     * 上报激励广告结果
     */
    public static void reportAdInfo() {
        // Without a user config there is no userId to report, so the result is dropped after a
        // warning.
        AppConfig userCache = App.config;
        if (userCache == null) {
            Logger.logWarn("激励广告 工具类", "用户信息为空");
            return;
        }
        ApiBaseRequest request = ApiBaseRequest.instance(new AdBean(userCache.userId, 200, adType, errorCode, errorMsg), "/note_app/ad/add_ad_info");
        // A null request shows the connection-error toast and skips the report.
        if (request == null) {
            ToastUtils.showToast(R.string.error_connect);
            return;
        }
        // The request is handed to b_2 on a new thread, so reportAdInfo returns without waiting
        // for it.
        new Thread(new androidx.core.widget.b_2(request, 1)).start();
    }

    /**
     * 展示激励广告
     *
     * @param callback 回调
     */
    public static void showRewardAd(ResultCallback callback) {
        // With no current activity, it returns without a dialog, a report or any callback.
        Activity activity = ActivityHolder.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }

        //检测权限
        if (PermissionUtil.checkPermissions(activity, true)) {
            // 0 selects the TTAdSdk path and 1 the RewardVideoAD path.
            int platform = Logger.getAdPlatform(200);
            // The dialog stays open until a result handler receives onSuccess or onError.
            LoadingDialog loadingDialog = LoadingDialog.create(activity, 2);
            loadingDialog.show();
            loadingDialog.setType(1);

            if (platform == 0) {
                Logger.logInfo("激励广告 工具类", "展示穿山甲 激励广告");
                adType = 100;
                RewardCallback resultHandler = new RewardResultHandler(loadingDialog, callback);
                TTAdManager adManager = TTAdSdk.getAdManager();
                adManager.requestPermissionIfNecessary(activity);
                TTAdNative ttAdNative = adManager.createAdNative(activity);
                // The accepted size is the full screen in dp, with the height converted from
                // pixels.
                float expressViewWidth = ScreenUtil.getScreenWidthDp(activity);
                float expressViewHeight = ScreenUtil.pxToDp(activity, ScreenUtil.getScreenHeight(activity));
                ttAdNative.loadRewardVideoAd(
                        new AdSlot.Builder().setCodeId("TOUTIAO_REWARD_VIDEO_CODE_ID")
                                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                                .setAdLoadType(TTAdLoadType.LOAD).build(),
                        new TouTiaoRewardListener(resultHandler, activity)
                );
            }
            if (platform == 1) {
                Logger.logInfo("激励广告 工具类", "展示优量汇 激励广告");
                adType = 200;
                RewardCallback resultHandler = new GdtRewardResultHandler(loadingDialog, callback);
                // GdtRewardAdListener reads Logger.rewardVideoAd to check and show the ad after it
                // loads, so the field must be assigned before loadAD.
                Logger.rewardVideoAd = new RewardVideoAD(activity, "YOULIANGHUI_REWARD_VIDEO_POS_ID", new GdtRewardAdListener(resultHandler));
                Logger.rewardVideoAd.loadAD();
            }
        } else {
            Logger.logInfo("激励广告 工具类", "权限不够");
            errorCode = 200;
            // No dialog has been opened on this path, so the failure is reported and only onCancel
            // is called.
            errorMsg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", 10005, "权限不够");
            RewardAdManager.reportAdInfo();
            callback.onCancel();
        }
    }

}
