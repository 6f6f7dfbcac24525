/*
 * Receives the reward-video SDK's events for the ad stored in Logger.rewardVideoAd and turns them
 * into RewardCallback calls. A finished load shows the ad, a granted reward becomes onSuccess, and
 * a load failure or an expired ad becomes onError; every other event is only logged.
 */
package app.ads.reward;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;
import java.util.Map;

import h0.RewardCallback;

/**
 * 优量汇 激励广告事件回调
 */
public final class GdtRewardAdListener implements RewardVideoADListener {

    public final RewardCallback callback;

    public GdtRewardAdListener(RewardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onADLoad() {
        Logger.logInfo("优量汇 奖励视频工具类", "onADLoad， load ad success !");
        // Once the ad has been shown, a later load event returns here, so showAD is not called a
        // second time.
        if (Logger.rewardVideoAd.hasShown()) {
          return;
        }

        if (Logger.rewardVideoAd.isValid()) {
          Logger.rewardVideoAd.showAD();
        } else {
            // An expired ad is reported to the callback as an error, which closes the loading dialog.
            String message = "激励视频广告已过期，请再次请求广告后进行广告展示！";
            Logger.logWarn("优量汇 奖励视频工具类", message);
            callback.onError(-1, message);
        }
    }

    @Override
    public void onADClick() {
        Logger.logInfo("优量汇 奖励视频工具类", "onADClick");
    }

    @Override
    public void onADShow() {
        Logger.logInfo("优量汇 奖励视频工具类", "onADShow");
    }


    @Override
    public void onVideoCached() {
        Logger.logInfo("优量汇 奖励视频工具类", "onVideoCached");
    }

    @Override
    public void onADExpose() {
        Logger.logInfo("优量汇 奖励视频工具类", "onADExpose");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // transId is read only for the log, so a missing key just logs null. The reward event, not
        // closing or finishing the video, is what reports success.
        Logger.logInfo("优量汇 奖励视频工具类", "onReward " + map.get("transId"));
        callback.onSuccess();
    }

    @Override
    public void onADClose() {
        Logger.logInfo("优量汇 奖励视频工具类", "onADClose");
    }

    @Override
    public void onVideoComplete() {
        Logger.logInfo("优量汇 奖励视频工具类", "onVideoComplete");
    }

    @Override
    public void onError(AdError adError) {
        Logger.logInfo("优量汇 奖励视频工具类", "onError:" + String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
        // The SDK's own code and message are passed through unchanged; the handler formats them
        // for the report.
        callback.onError(adError.getErrorCode(), adError.getErrorMsg());
    }

}
