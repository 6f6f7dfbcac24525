/*
 * Dispatches view clicks for many screens through one listener class. The kind given at
 * construction picks the branch, and target is cast to the screen, dialog or holder that branch
 * expects, so a mismatched pair throws ClassCastException on the first click. Simple branches
 * close a dialog or finish an activity. Others check input, build an ApiBaseRequest and hand it to
 * a worker Runnable on a new thread, sometimes with a LoadingDialog shown first. When
 * ApiBaseRequest.instance returns null, each branch shows a network error and starts no thread.
 */
package app.task;

import android.content.Intent;

import app.ads.reward.Logger;
import app.note.mine.ActionRunnable;

import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.activity.LoginActivity;
import com.oblatec.note.activity.add_note.AddAllActivity;
import com.oblatec.note.activity.add_note.EditNormalNoteActivity;
import com.oblatec.note.activity.home.MainActivity;
import com.oblatec.note.activity.me.CancelUserActivity;
import com.oblatec.note.activity.me.ChangePhoneActivity;
import com.oblatec.note.activity.me.IndividuationSettingActivity;
import com.oblatec.note.activity.me.PrivacyPolicySettingActivity;
import com.oblatec.note.activity.me.SettingActivity;
import com.oblatec.note.activity.me.UserAgreementActivity;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.BaseRequest;
import com.oblatec.note.resquest.LoginRequest;
import com.oblatec.note.resquest.SmsRequest;

import model.AppConfig;

import storage.NoteStorage;

import dialog.ConfirmDialog;
import dialog.LoadingDialog;

import points.EarnPointsHolder;

import util.StringUtils;
import util.ToastUtils;
import util.UserSession;

/**
 * Both fields are final and set only in the constructor, so one instance keeps one behaviour for
 * its whole life.
 */
public final class ClickHandler implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(android.view.View v) {
        // Any kind above 12 falls to the default branch, so target must then be a ConfirmDialog.
        switch (kind) {
            case 0: {
                LoginActivity activity = (LoginActivity) target;
                // The flag is cleared before the request thread starts and set back after the
                // countdown or a failed request, so repeated taps while a code is pending do nothing.
                if (activity.canSendSms) {
                    String phone = activity.phoneInput.getText().toString();
                    // The phone text is sent exactly as typed. Unlike the change-phone branch,
                    // this branch does not check it for emptiness.
                    ApiBaseRequest request = ApiBaseRequest.instance(new SmsRequest(phone, 100),
                            "/note_app/users/send_sms");
                    if (request == null) {
                        ToastUtils.showToast(R.string.net_error);
                    } else {
                        LoadingDialog dialog = LoadingDialog.create(activity, 1);
                        dialog.show();
                        activity.canSendSms = false;
                        // NoteSaveTask kind 0 posts the request, runs the 60-second countdown and
                        // then restores canSendSms.
                        new Thread(new NoteSaveTask(activity, request, dialog, 0)).start();
                    }
                }
                break;
            }
            case 1: {
                AddAllActivity activity = (AddAllActivity) target;
                // The page index picks the action. Index 0 saves the normal note, indexes 1 and 2
                // only show the no_set_task or no_set_clock message, and any other index does
                // nothing.
                int currentItem = activity.viewPager.getCurrentItem();
                if (currentItem == 0) {
                    activity.pagerAdapter.normalNoteFragment.saveNote();
                } else if (currentItem == 1) {
                    ToastUtils.showToast(R.string.no_set_task);
                } else if (currentItem == 2) {
                    ToastUtils.showToast(R.string.no_set_clock);
                }
                break;
            }
            case 2:
                ((EditNormalNoteActivity) target).editor.saveNote();
                break;
            case 3: {
                MainActivity activity = (MainActivity) target;
                AppConfig config = App.config;
                // With no config loaded, no screen opens. A network error is shown and
                // UserSession.reload(true) is called.
                if (config == null) {
                    ToastUtils.showToast(R.string.net_error);
                    UserSession.reload(true);
                } else if (NoteStorage.countNotes(config.userId) >= 3 && !UserSession.isLoggedIn()) {
                    // Guests may keep only a few notes before they have to log in
                    Logger.logInfo("主界面", "未登录跳转到登录页面");
                    ToastUtils.showToast(R.string.need_go_to_login);
                    // Example: a guest with 3 stored notes is sent to LoginActivity. With 2 notes,
                    // or once logged in, AddAllActivity opens instead.
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, AddAllActivity.class));
                }
                break;
            }
            case 4:
                ((CancelUserActivity) target).finish();
                break;
            case 5: {
                ChangePhoneActivity activity = (ChangePhoneActivity) target;
                String phone = activity.phoneInput.getText().toString();
                String code = activity.codeInput.getText().toString();
                // The phone is checked before the code, so only the first missing field is
                // reported.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showToast(R.string.phone_is_empty);
                } else if (StringUtils.isEmpty(code)) {
                    ToastUtils.showToast(R.string.ems_is_empty);
                } else {
                    // LoginRequest carries both the phone and the code to the change_phone
                    // endpoint. ActionRunnable also receives the phone, with kind 0.
                    ApiBaseRequest request = ApiBaseRequest.instance(new LoginRequest(phone, code),
                            "/note_app/users/change_phone");
                    if (request == null) {
                        ToastUtils.showToast(R.string.net_error);
                    } else {
                        LoadingDialog dialog = LoadingDialog.create(activity, 1);
                        dialog.show();
                        new Thread(new ActionRunnable(activity, request, dialog, phone, 0)).start();
                    }
                }
                break;
            }
            case 6: {
                IndividuationSettingActivity activity = (IndividuationSettingActivity) target;
                // saveSettings runs before finish, so the screen closes only after the save call
                // returns.
                activity.saveSettings();
                activity.finish();
                break;
            }
            // Kinds 7 and 11 both close a ConfirmDialog. The default branch instead cancels the
            // dialog's inner dialog field.
            case 7:
                ((ConfirmDialog) target).close();
                break;
            case 8:
                ((PrivacyPolicySettingActivity) target).finish();
                break;
            case 9:
                ((SettingActivity) target).finish();
                break;
            case 10:
                ((UserAgreementActivity) target).finish();
                break;
            case 11:
                ((ConfirmDialog) target).close();
                break;
            case 12: {
                EarnPointsHolder holder = (EarnPointsHolder) target;
                // A plain BaseRequest asks for the invite link, and no loading dialog is shown for
                // this request.
                ApiBaseRequest request = ApiBaseRequest.instance(new BaseRequest(),
                        "/integral/get_invite_people_url");
                if (request == null) {
                    ToastUtils.showToast(R.string.net_error);
                } else {
                    new Thread(new androidx.constraintlayout.motion.widget.a_2(holder, request, 6)).start();
                }
                break;
            }
            default:
                ((ConfirmDialog) target).dialog.cancel();
                break;
        }
    }

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
