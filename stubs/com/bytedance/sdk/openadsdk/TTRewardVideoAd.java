// Stand-in for the Pangle ad SDK's reward video: the test video plays through once and the reward arrives.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    final String codeId;
    RewardAdInteractionListener listener;
    boolean shown;

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the video on the main thread; an ad is shown once, a second call does nothing. */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        if (shown) {
            return;
        }
        shown = true;
        TTAdNative.MAIN.post(() -> {
            RewardAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            l.onAdShow();
            if (activity.isFinishing()) {
                l.onVideoError();
                return;
            }
            l.onVideoComplete();
            l.onRewardVerify(true, 1, sceneName, 0, "");
            Bundle extra = new Bundle();
            extra.putString("code_id", codeId);
            l.onRewardArrived(true, 0, extra);
            l.onAdClose();
        });
    }
}
