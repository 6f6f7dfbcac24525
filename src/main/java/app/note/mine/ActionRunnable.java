/*
 * Runs one of three background request flows picked by mode. Mode 0 changes the stored phone
 * number for a ChangePhoneActivity, mode 1 refreshes user info for a MineCenterActivity, and any
 * other mode updates the inviter fields shown by a ProfileView. Each branch sends the request with
 * ToastUtils.post and parses the JSON reply into an ApiResponse through one of the TypeReference
 * subclasses. A code of 200 counts as success, and only success writes the shared App.config and
 * saves it with CacheFiles.update. A null parse result or another code leads to a toast instead.
 */
package app.note.mine;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.activity.me.ChangePhoneActivity;
import com.oblatec.note.activity.me.MineCenterActivity;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.LoginResponse;
import com.oblatec.note.response.UserInfoResponse;
import com.oblatec.note.resquest.ApiBaseRequest;
import view.ProfileView;
import util.ToastUtils;
import dialog.InputDialog;
import dialog.LoadingDialog;
import dialog.ConfirmDialog;
import storage.CacheFiles;
import util.UserSession;

public final class ActionRunnable implements Runnable {
    public final Object target;
    public final ApiBaseRequest request;
    public final LoadingDialog progress;
    public final Object extra;

    /**
     * Picks the branch in run and also fixes the types that target and extra must hold, because
     * run casts both without checking.
     */
    public final int mode;


    /**
     * target and extra are plain Objects, so the caller must pair them with mode: a
     * ChangePhoneActivity and a String phone for 0, or a ProfileView and an InputDialog for any
     * mode other than 0 or 1. A wrong pairing throws ClassCastException inside run.
     */
    public ActionRunnable(Object target, ApiBaseRequest request, LoadingDialog progress,
                          Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.request = request;
        this.progress = progress;
        this.extra = extra;
    }

    /**
     * This constructor always selects mode 1, with the ConfirmDialog carried in extra.
     */
    public ActionRunnable(MineCenterActivity activity, ApiBaseRequest request,
                   ConfirmDialog confirmDialog, LoadingDialog progress) {
        mode = 1;
        this.target = activity;
        this.request = request;
        this.extra = confirmDialog;
        this.progress = progress;
    }


    @Override
    public void run() {
        // ToastUtils.post blocks on the network, so run must stay off the UI thread.
        switch (this.mode) {
            case 0:
                ChangePhoneActivity activity = (ChangePhoneActivity) target;
                String phone = (String) extra;
                // The body is parsed with LoginResponseRefB; fastjson returns null for null or
                // empty text, and that case is handled below.
                String requestParam = ToastUtils.post(request);
                ApiResponse<LoginResponse> mResponse = JSON.parseObject(requestParam, new LoginResponseRefB());
                // On a null parse the flow stops with the generic parameter-error toast, and the
                // dialog is still closed first.
                if (mResponse == null) {
                    ToastUtils.showToast(R.string.param_err);
                    progress.close();
                    return;
                }
                if (mResponse.getCode() == 200) {
                    // The dialog reaches its single step before the config write and is closed
                    // before the screen finishes, so it is closed on every path of this branch.
                    progress.setProgress(1);
                    // The new phone is written into the shared config only after the server
                    // accepts it, then saved under the default module.
                    App.config.phone = phone;
                    CacheFiles.update(App.config, App.config.moduleDefault);
                    progress.close();
                    // The activity hands back its own launching intent unchanged with RESULT_OK;
                    // the new number travels in App.config, not in the result.
                    activity.setResult(Activity.RESULT_OK, activity.getIntent());
                    activity.finish();

                } else {
                    // API提示消息
                    ToastUtils.showMessage(mResponse.getMsg());
                    progress.close();
                }
				break;
            case 1:
                MineCenterActivity mineCenterActivity = (MineCenterActivity) target;
                ConfirmDialog confirmDialog = (ConfirmDialog) extra;
                String requestContent = ToastUtils.post(request);
                // The ConfirmDialog is optional, but the LoadingDialog is required here, and both are
                // closed before the response is parsed.
                if (confirmDialog != null)
                    confirmDialog.close();
                progress.close();
                // Parsing happens only after both dialogs are closed, so a null result or an error
                // code is reported with no dialog left on screen.
                ApiResponse<UserInfoResponse> response = JSON.parseObject(requestContent, new UserInfoResponseRef());
                if (response == null) {
                    ToastUtils.showToast(R.string.param_err);
                } else {
                    // 要求必须返回200，否则任为失败
                    if (response.getCode() != 200) {
                        // A non-200 reply passes the whole response to showError, and nothing in
                        // the config changes.
                        ToastUtils.showError(response);
                    } else {
                        // 记录数据
                        UserSession.fill(App.config, response.getData());
                        CacheFiles.update(App.config, App.config.moduleDefault);
                        // Only the config and cache writes happen on this thread; the view
                        // refresh is posted to the UI thread.
                        mineCenterActivity.runOnUiThread(new androidx.core.widget.b_2(mineCenterActivity, 3));
                    }
                }
                break;
            default:
                ProfileView profileView = (ProfileView) target;
                InputDialog dialog = (InputDialog) extra;

                String result = ToastUtils.post(request);
                // In this branch the dialog steps to 1 before parsing and closes right after it,
                // so it is closed whatever the reply holds.
                progress.setProgress(1);
                ApiResponse<UserInfoResponse> userInfoResponse = JSON.parseObject(result, new UserInfoResponseRefB());
                progress.close();
                if (userInfoResponse == null) {
                    ToastUtils.showToast(R.string.param_err);
                } else {
                    // On 200 the return skips the showError call below, so showError runs only for
                    // other codes. The InputDialog is closed only on success and stays open after
                    // a failure.
                    if (userInfoResponse.getCode() == 200) {
                        // getData() is read with no null check, so a 200 reply must carry a data
                        // object.
                        App.config.invitePeopleName = userInfoResponse.getData().getInvite_people_name();
                        App.config.invitePeopleCode = userInfoResponse.getData().getInvite_people_code();
                        CacheFiles.update(App.config, App.config.moduleDefault);
                        dialog.close();
                        profileView.activity.runOnUiThread(new androidx.core.widget.b_2(profileView, 5));
                        return;
                    }
                    ToastUtils.showError(userInfoResponse);
                }
				break;
        }

    }

}
