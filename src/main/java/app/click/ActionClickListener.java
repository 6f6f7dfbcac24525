/*
 * Runs the confirm or input action for one of three screens, chosen by the branch number given at
 * construction. The stored activity and payload are cast to the types that branch expects. Branch
 * 0 starts a background thread for a note screen. Branch 1 writes a changed nickname from an input
 * dialog into the shared App.config and sends the whole config. Any other value closes a confirm
 * dialog and queues a user status update request.
 */
package app.click;

import android.app.Activity;
import android.view.View;

import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.activity.add_note.LookNormalNoteActivity;
import com.oblatec.note.activity.me.MineCenterActivity;
import com.oblatec.note.activity.me.SettingActivity;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.StatusRequest;

import executor.ActivityHolder;
import dialog.ConfirmDialog;
import dialog.InputDialog;
import model.AppConfig;
import util.StringUtils;
import util.ToastUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final int branch;
    public final Activity activity;
    public final Object payload;

    /**
     * The activity and payload must match the branch, because onClick casts them without checking
     * and a mismatch throws ClassCastException.
     */
    public ActionClickListener(Activity activity, Object payload, int branch) {
        this.branch = branch;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        // Values 0 and 1 have their own cases, and every other value falls to default.
        switch (branch) {
            case 0:
                LookNormalNoteActivity lookNormalNoteActivity = (LookNormalNoteActivity) activity; {
                    ConfirmDialog confirmDialog = (ConfirmDialog) payload;
                    new Thread(new androidx.core.content.res.a_2(lookNormalNoteActivity, confirmDialog, 1)).start();
                    return;
                }
            case 1:
                MineCenterActivity mineCenterActivity = (MineCenterActivity) activity;
                InputDialog inputDialog = (InputDialog) payload; {
                    String text = inputDialog.editText.getText().toString();
                    // An empty entry shows a required-field toast and returns before the shared
                    // config is touched.
                    if (StringUtils.isEmpty(text)) {
                        ToastUtils.showToast(R.string.hint_required_field);
                        return;
                    }
                    // An unchanged nickname returns without building or sending any request.
                    if (text.equals(App.config.nickname)) {
                        return;
                    }

                    // The nickname is stored in App.config first because AppConfig.toRequest
                    // builds the request from the whole shared config.
                    App.config.nickname = text;
                    mineCenterActivity.updateUserInfo(inputDialog, AppConfig.toRequest(App.config));
                    return;
                }
            default:
                SettingActivity settingActivity = (SettingActivity) activity; {
                    ConfirmDialog confirmDialog = (ConfirmDialog) payload;
                    // The dialog is closed before the request is built, so it closes even when
                    // building the request fails.
                    confirmDialog.close();
                    ApiBaseRequest request = ApiBaseRequest.instance(new StatusRequest(100), "/note_app/users/update_my_user_del_status");
                    // A null request shows the signature error toast and nothing is queued.
                    if (request == null) {
                        ToastUtils.showToast(R.string.error_api_request_signature);
                        return;
                    } else {
                        ActivityHolder.execute(new androidx.core.content.res.a_2(settingActivity, request, 6));
                        return;
                    }
                }
        }
    }
}
