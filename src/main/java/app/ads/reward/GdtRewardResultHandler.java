/*
 * Turns reward results from GdtRewardAdListener into app actions. On success or error it records
 * the outcome in RewardAdManager's static fields, sends the report, closes the loading dialog and
 * notifies the caller's ResultCallback; the other events are ignored.
 */
package app.ads.reward;

import java.util.Locale;

import h0.RewardCallback;
import callback.ResultCallback;
import dialog.LoadingDialog;

/**
 * gdt控制器
 */
public final class GdtRewardResultHandler implements RewardCallback {

    public final LoadingDialog loadingDialog;
    public final ResultCallback resultCallback;

    public GdtRewardResultHandler(LoadingDialog loadingDialog, ResultCallback resultCallback) {
        this.loadingDialog = loadingDialog;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onSuccess() {
        // These fields must be written before reportAdInfo, which reads them; 100 marks success,
        // and the empty errorMsg clears any earlier failure text.
        RewardAdManager.errorCode = 100;
        RewardAdManager.errorMsg = "";
        RewardAdManager.reportAdInfo();
        loadingDialog.close();
        resultCallback.onResult("success");
    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onError(int code, String message) {
        RewardAdManager.errorCode = 200;
        // For example, code -1 with message m gives "onError, error code: -1, error msg: m"; the
        // caller's onEvent still receives the bare message.
        RewardAdManager.errorMsg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", code, message);
        RewardAdManager.reportAdInfo();
        loadingDialog.close();
        resultCallback.onEvent(message, null);
    }
}
