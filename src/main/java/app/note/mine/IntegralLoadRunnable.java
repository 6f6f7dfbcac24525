/*
 * Runs one of three jobs picked by mode, with target, request and data cast to mode-specific
 * types. Mode 0 posts the ChangePhoneActivity request and, on success, counts down 60 seconds on
 * this thread before allowing a resend. Mode 1 posts the MineCenterActivity request (built by
 * WechatAuthCallback) and, on success, hands the still-open dialog to ShowKeyboardTask through
 * ActivityHolder.post. Any other mode fills an EarnPointsHolder's earn and redeem rows from an
 * already fetched points reply.
 */
package app.note.mine;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.oblatec.note.R;
import com.oblatec.note.activity.me.ChangePhoneActivity;
import com.oblatec.note.activity.me.MineCenterActivity;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.EarnPointsBean;
import com.oblatec.note.response.IntegralOptionResponse;
import com.oblatec.note.response.LoginResponse;
import com.oblatec.note.response.RedeemPointsBean;
import com.oblatec.note.resquest.ApiBaseRequest;
import app.ads.reward.Logger;
import app.click.ButtonClickListener;
import app.task.ClickHandler;
import item.TaskItem;
import executor.ActivityHolder;
import points.EarnPointsHolder;
import points.RedeemClickListener;
import util.ToastUtils;
import dialog.LoadingDialog;

import java.util.List;

public final class IntegralLoadRunnable implements Runnable {
    public final Object target;
    public final Object request;
    public final Object data;
    /**
     * Besides the branch, mode fixes the casts: mode 0 needs a ChangePhoneActivity, an
     * ApiBaseRequest and a LoadingDialog; mode 1 needs a MineCenterActivity, an ApiBaseRequest and
     * a LoadingDialog; other modes need an EarnPointsHolder, a TaskItem and an ApiResponse.
     */
    public final int mode;

    public IntegralLoadRunnable(Object target, Object request, Object data, int mode) {
        this.mode = mode;
        this.target = target;
        this.request = request;
        this.data = data;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                ChangePhoneActivity activity = (ChangePhoneActivity) target;
                ApiBaseRequest apiBaseRequest = (ApiBaseRequest) request;
                LoadingDialog loadingDialog = (LoadingDialog) data;
                String param = ToastUtils.post(apiBaseRequest);
                // The dialog is closed before parsing, so every outcome of mode 0 runs with no
                // dialog shown.
                loadingDialog.setProgress(1);
                loadingDialog.close();
                ApiResponse<String> mResponse = JSON.parseObject(param, new StringResponseRef());
                if (mResponse == null) {
                    ToastUtils.showToast(R.string.param_err);
                    // canResend is set back to true on each outcome: a null parse, a non-200 code,
                    // and the end of the countdown.
                    activity.canResend = true;
                } else {
                    // API提示消息
                    if (mResponse.getCode() != 200) {
                        ToastUtils.showMessage(mResponse.getMsg());
                        activity.canResend = true;
                        // This break leaves the whole switch, so the countdown runs only on a 200
                        // reply.
                        break;
                    }
                    // Counts from 60 down to 1, posting "60s" to "1s" with a one-second sleep
                    // after each. This keeps this worker thread busy for about a minute.
                    for (int i = 60; i > 0; i--) {
                        String text = i + "s";
                        activity.runOnUiThread(new androidx.constraintlayout.motion.widget.a_2(activity, text, 3));
                        // An interrupt is only logged; the loop goes on with the next second, so
                        // the countdown is never cut short.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e1) {
                            Logger.logError("修改手机号控制器", "睡眠出错", e1);
                            e1.printStackTrace();
                        }
                    }
                    // After a sent code, resend is enabled again only once the whole countdown has
                    // finished.
                    activity.canResend = true;
                    activity.runOnUiThread(new androidx.activity.e(activity, 5));
                }
                break;
            case 1:
                MineCenterActivity activity1 = (MineCenterActivity) target;
                ApiBaseRequest apiBaseRequest1 = (ApiBaseRequest) request;
                LoadingDialog loadingDialog1 = (LoadingDialog) data;
                String requestParam = ToastUtils.post(apiBaseRequest1);
                // The single progress step is set before parsing, so the dialog shows as full even
                // when the reply then fails.
                loadingDialog1.setProgress(1);
                ApiResponse<LoginResponse> response = com.alibaba.fastjson.JSON.parseObject(requestParam, new LoginResponseRef());
                if (response == null) {
                    ToastUtils.showToast(R.string.param_err);
                    loadingDialog1.close();
                    return;
                }
                if (response.getCode() == 200) {
                    // On success the dialog is not closed here but passed on to ShowKeyboardTask
                    // with mode 0. The other paths close it themselves.
                    ActivityHolder.post(new ShowKeyboardTask(activity1, loadingDialog1, 0));
                } else {
                    // API提示消息
                    ToastUtils.showMessage(response.getMsg());
                    loadingDialog1.close();
                }
				break;
            default:
                // This branch sets view text, listeners and visibility directly, so it must run on
                // the UI thread.
                EarnPointsHolder earnPointsHolder = (EarnPointsHolder) target;
                TaskItem taskItem = (TaskItem) request;
                ApiResponse<IntegralOptionResponse> apiResponse = (ApiResponse<IntegralOptionResponse>) data;

                // The task item is marked complete before any reply data is read, so it is marked
                // even if a later line throws.
                earnPointsHolder.complete(taskItem, true);
                // getData() and both lists are used with no null check, so a null data object or
                // list throws NullPointerException here or in the loops.
                List<EarnPointsBean> earnPointsBeanList = apiResponse.getData().getEarnPointsBeanList();
                List<RedeemPointsBean> redeemPointsBeanList = apiResponse.getData().getRedeemPointsBeanList();
                String currentIntegral = "" + apiResponse.getData().getIntegral();
                // The same integral value is kept as text for the label and as an int, fixed now,
                // for the redeem listeners.
                int integral = apiResponse.getData().getIntegral();
                earnPointsHolder.integralText.setText(currentIntegral);

                // Entries are matched by integral type; a type not listed below is skipped, and a
                // repeated type overwrites the row set by the earlier entry.
                for (EarnPointsBean earnPointsBean : earnPointsBeanList) {
                    if (earnPointsBean.getIntegral_type() == 100) {
                        // The title is the label followed by "(current/max)". For example, 3 of 7
                        // gives the label then "(3/7)", and the points line reads the point label,
                        // "+" and the added value.
                        String integralLine = earnPointsHolder.context.getString(R.string.continue_sign) + "(" + earnPointsBean
                                .getCurrency_people() + "/" + earnPointsBean.getMax_people() + ")";
                        earnPointsHolder.signTitleText.setText(integralLine);
                        String pointsLine = earnPointsHolder.context.getString(R.string.point) + "+" + earnPointsBean
                                .getAdd_integral_value();
                        earnPointsHolder.signPointText.setText(pointsLine);
                        // The button shows the sign-in text while current is below max, e.g. 3 <
                        // 7. At 7/7 it shows the signed text, but the same listener is attached in
                        // both cases.
                        if (earnPointsBean.getCurrency_people() < earnPointsBean
                                .getMax_people()) {
                            earnPointsHolder.signButton.setText(earnPointsHolder.context.getString(R.string.sign_in));
                        } else {
                            earnPointsHolder.signButton.setText(earnPointsHolder.context.getString(R.string.signed));
                        }
                        earnPointsHolder.signButton.setOnClickListener(new DialogActionListener(earnPointsHolder, earnPointsBean, 2));
                    }

                    if (earnPointsBean.getIntegral_type() == 200) {
                        // 邀请好友
                        String inviteFriends = earnPointsHolder.context.getString(R.string.invite_friends) + "(" + earnPointsBean
                                .getCurrency_people() + "/" + earnPointsBean.getMax_people() + ")";
                        earnPointsHolder.inviteTitleText.setText(inviteFriends);
                        String pointsLine = earnPointsHolder.context.getString(R.string.point) + "+" + earnPointsBean
                                .getAdd_integral_value();
                        earnPointsHolder.invitePointText.setText(pointsLine);
                        // The invite row's state is set by the holder from the whole entry; the
                        // title and points text above follow the same format as the sign row.
                        earnPointsHolder.bindInviteState(earnPointsBean);
                        earnPointsHolder.inviteButton.setOnClickListener(new ButtonClickListener(earnPointsHolder, earnPointsBean, 5));
                    }

                    if (earnPointsBean.getIntegral_type() == 300) {
                        // 赏个好评
                        String praise = earnPointsHolder.context.getString(R.string.praise) + "(" + earnPointsBean
                                .getCurrency_people() + "/" + earnPointsBean.getMax_people() + ")";
                        earnPointsHolder.praiseTitleText.setText(praise);
                        String pointsLine = earnPointsHolder.context.getString(R.string.point) + "+" + earnPointsBean
                                .getAdd_integral_value();
                        earnPointsHolder.praisePointText.setText(pointsLine);
                        earnPointsHolder.praiseButton.setOnClickListener(new ClickHandler(earnPointsHolder, 12));
                    }

                }

                for (RedeemPointsBean redeemPointsBean : redeemPointsBeanList) {

                    // Redeem types 10000 and 10100 fill the first and second reward rows with the
                    // reward label, the points to spend and the point label. Each row's listener
                    // gets the integral value read above.
                    if (redeemPointsBean.getIntegral_type() == 10000) {
                        String vipLine = earnPointsHolder.context.getString(R.string.reward)
                                + redeemPointsBean.getIntegral_sub_value() + earnPointsHolder.context.getString(R.string.point);
                        earnPointsHolder.firstRewardText.setText(vipLine);
                        earnPointsHolder.firstRewardButton.setOnClickListener(new RedeemClickListener(earnPointsHolder, integral, redeemPointsBean));
                    }

                    if (redeemPointsBean.getIntegral_type() == 10100) {
                        String vipLine = earnPointsHolder.context.getString(R.string.reward)
                                + redeemPointsBean.getIntegral_sub_value() + earnPointsHolder.context.getString(R.string.point);
                        earnPointsHolder.secondRewardText.setText(vipLine);
                        earnPointsHolder.secondRewardButton.setOnClickListener(new RedeemClickListener(earnPointsHolder, integral, redeemPointsBean));
                    }

                }

                // The three sections are made visible only after every row is filled, and the
                // option data is stored on the holder last.
                earnPointsHolder.pointsLayout.setVisibility(View.VISIBLE);
                earnPointsHolder.earnLayout.setVisibility(View.VISIBLE);
                earnPointsHolder.redeemLayout.setVisibility(View.VISIBLE);
                earnPointsHolder.integralOption = apiResponse.getData();
				break;
        }

    }
}
