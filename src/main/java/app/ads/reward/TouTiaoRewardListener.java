/*
 * Listens for the TTAdSdk reward-video load. Once an ad arrives, it attaches an interaction
 * listener and shows the ad at once over the stored activity. Load errors, caching, skip,
 * completion, close and the reward outcome are forwarded to the RewardCallback; a valid reward
 * becomes onSuccess and an invalid one becomes onError with code -1.
 */
package app.ads.reward;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import h0.RewardCallback;

public final class TouTiaoRewardListener implements TTAdNative.RewardVideoAdListener {

    public final RewardCallback callback;
    public final Activity activity;

    public TouTiaoRewardListener(RewardCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }


    @Override
    public void onError(int code, String message) {
        // The code and message are merged into one string, and that string is passed on as the
        // message; for example, code 5 and "x" give "Callback --> onError: 5, x".
        String s = "Callback --> onError: " + code + ", " + message;
        Logger.logWarn("穿山甲 奖励视频工具类", s);
        callback.onError(code, s);
    }


    @Override
    public void onRewardVideoCached() {
        Logger.logWarn("穿山甲 奖励视频工具类", "Callback --> onRewardVideoCached");
        // Only this no-argument variant forwards the cache event; the variant below just logs.
        callback.onRewardVideoCached();
    }


    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        Logger.logWarn("穿山甲 奖励视频工具类", "Callback --> onRewardVideoCached");
    }


    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // The listener is attached before showRewardVideoAd, so events from the showing reach it.
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Logger.logDebug("穿山甲 奖励视频工具类", "Callback --> rewardVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
                Logger.logDebug("穿山甲 奖励视频工具类", "Callback --> rewardVideoAd bar click");
            }

            @Override
            public void onAdClose() {
                Logger.logDebug("穿山甲 奖励视频工具类", "Callback --> rewardVideoAd close");
                callback.onAdClose();
            }

            @Override
            public void onVideoComplete() {
                Logger.logDebug("穿山甲 奖励视频工具类", "Callback --> rewardVideoAd complete");
                callback.onVideoComplete();
            }

            @Override
            public void onVideoError() {
                Logger.logWarn("穿山甲 奖励视频工具类", "Callback --> rewardVideoAd error");
                callback.onVideoError();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // This event is only logged; the reward decision is made in onRewardArrived.
                Logger.logWarn("穿山甲 奖励视频工具类", "Callback --> rewardVideoAd has onRewardVerify");
            }

            @Override
            public void onSkippedVideo() {
                Logger.logWarn("穿山甲 奖励视频工具类", "Callback --> rewardVideoAd has onSkippedVideo");
                callback.onSkippedVideo();
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Logger.logWarn("穿山甲 奖励视频工具类", "Callback --> rewardVideoAd has onRewardArrived");
                // An invalid reward is reported as an error, so the dialog closes and the caller
                // learns that no reward was granted.
                if (isRewardValid) {
                    callback.onSuccess();
                } else {
                    String s = "Callback --> rewardVideoAd reward invalid, rewardType: " + rewardType;
                    Logger.logWarn("穿山甲 奖励视频工具类", s);
                    callback.onError(-1, s);
                }
            }
        });

        // The ad is shown as soon as it loads, with a custom scene and the label "scenes_test".
        ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
    }
}
