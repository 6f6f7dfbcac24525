/*
 * Runs dialog button clicks for several screens, chosen by the branch number given at
 * construction. Target and payload are cast to the types that branch expects. Branch 0 replaces a
 * menu dialog with a delete confirmation whose confirm button runs ActionClickListener branch 0.
 * Branches 1 to 3 change the shared App.config or local storage, and branches 2 and 3 then restart
 * the app from its launch intent. Branch 4 sends an invitation code on a background thread. Any
 * other value may show a reward ad.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.activity.add_note.LookNormalNoteActivity;
import com.oblatec.note.activity.me.MineCenterActivity;
import com.oblatec.note.activity.me.PrivacyPolicySettingActivity;
import com.oblatec.note.response.EarnPointsBean;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.InvitationRequest;

import app.ads.reward.RewardAdManager;
import app.note.mine.ActionRunnable;
import dialog.ConfirmDialog;
import dialog.InputDialog;
import dialog.LoadingDialog;
import model.AppConfig;
import storage.CacheFiles;
import storage.NoteStorage;
import util.DimensionUtils;
import util.StringUtils;
import util.ToastUtils;
import points.EarnPointsHolder;
import points.EarnPointsLoader;
import view.ProfileView;

public final class ButtonClickListener implements View.OnClickListener {
    public final int branch;
    public final Object target;
    public final Object payload;

    /**
     * Target and payload are plain Objects, so a pair that does not fit the branch throws
     * ClassCastException only when the button is clicked.
     */
    public ButtonClickListener(Object target, Object payload, int branch) {
        this.branch = branch;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (branch) {
            case 0:
                LookNormalNoteActivity lookNormalNoteActivity = (LookNormalNoteActivity) target;
                ConfirmDialog menuDialog = (ConfirmDialog) payload; {
                    // The menu dialog closes first, then a new confirm dialog is built and shown.
                    // That dialog is handed on as the payload of its own confirm listener.
                    menuDialog.close();
                    ConfirmDialog confirmDialog = ConfirmDialog.create(lookNormalNoteActivity, R.string.title_delete_confirm, R.drawable.bg_top_round);
                    confirmDialog.setOnConfirmListener(new ActionClickListener(lookNormalNoteActivity, confirmDialog, 0));
                    confirmDialog.show();
                    return;
                }
            case 1:
                MineCenterActivity mineCenterActivity = (MineCenterActivity) target;
                ConfirmDialog sexDialog = (ConfirmDialog) payload;
                sexDialog.close();
                // The sex is set to Female and sent with the rest of the config.
                App.config.sex = mineCenterActivity.getString(R.string.config_app_pixie_password);
                // The sex value must be set before toRequest, which reads the whole config, so the
                // other profile fields are sent unchanged along with it.
                mineCenterActivity.updateUserInfo(sexDialog, AppConfig.toRequest(App.config));
                return;
            case 2:
                MineCenterActivity mineCenterActivity2 = (MineCenterActivity) target;
                ConfirmDialog confirmDialog2 = (ConfirmDialog) payload; {
                    confirmDialog2.close();
                    // Cached files and all stored notes are deleted and App.config is cleared
                    // before the restart, so the relaunched app starts without this data.
                    CacheFiles.delete();
                    NoteStorage.deleteAll();
                    App.config = null;
                    Intent launchIntent = mineCenterActivity2.getPackageManager().getLaunchIntentForPackage(mineCenterActivity2.getPackageName());
                    // The new task drops the current back stack so the launch screen becomes the only task.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mineCenterActivity2.startActivity(launchIntent);
                    return;
                }
            case 3:
                PrivacyPolicySettingActivity privacyPolicySettingActivity = (PrivacyPolicySettingActivity) target;
                ConfirmDialog confirmDialog3 = (ConfirmDialog) payload; {
                    confirmDialog3.close();
                    // The privacy agreement key is saved before the config is cleared and the app
                    // restarts, so the new launch reads the stored value.
                    DimensionUtils.saveString("agree_privacy_agreement", "200");
                    App.config = null;
                    Intent launchIntent = privacyPolicySettingActivity.getPackageManager().getLaunchIntentForPackage(privacyPolicySettingActivity.getPackageName());
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    privacyPolicySettingActivity.startActivity(launchIntent);
                    // Unlike branch 2, this branch also finishes the current activity after
                    // starting the launch intent.
                    privacyPolicySettingActivity.finish();
                    return;
                }
            case 4:
                ProfileView profileView = (ProfileView) target;
                InputDialog inputDialog = (InputDialog) payload;
                String text = inputDialog.editText.getText().toString();
                // An empty code shows a required-field toast and no request is built.
                if (StringUtils.isEmpty(text)) {
                    ToastUtils.showToast(R.string.hint_invitation_code_required);
                    return;
                }

                ApiBaseRequest request = ApiBaseRequest.instance(new InvitationRequest(text), "/note_app/users/edit_invitation_code");
                if (request == null) {
                    ToastUtils.showToast(R.string.error_api_request_signature);
                    return;
                } else {
                    // The loading dialog is shown on the click thread before the request runs.
                    // ActionRunnable mode 2 receives the request together with the loading and
                    // input dialogs.
                    LoadingDialog loadingDialog = LoadingDialog.create(profileView.activity, 1);
                    loadingDialog.show();
                    new Thread(new ActionRunnable(profileView, request, loadingDialog, inputDialog, 2)).start();
                    return;
                }
            default:
                EarnPointsHolder earnPointsHolder = (EarnPointsHolder) target;
                EarnPointsBean earnPointsBean = (EarnPointsBean) payload;
                // The reward ad is shown only while the current people count is below the maximum.
                // For example, 2 of 3 shows an ad, while 3 of 3 does nothing.
                if (earnPointsBean.getCurrency_people() < earnPointsBean.getMax_people()) {
                    RewardAdManager.showRewardAd(new EarnPointsLoader(earnPointsHolder));
                    break;
                }
                break;
        }
    }
}
