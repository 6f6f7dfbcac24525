/*
 * Builds the mine page from R.layout.home_mine and shows the session's nickname, avatar and
 * inviter from App.config through refresh, which the constructor runs once and uploadImage runs
 * again after a change is accepted. Taps open the account screens, the avatar picker, the
 * invitation code dialog or the version check. The version check and the avatar upload make their
 * network calls on a worker through ActivityHolder.execute and return to the UI thread with
 * runOnUiThread. showUpdate creates the update dialog and takes progressContainer and progressBar
 * from it; dismiss closes the dialog and clears the reference.
 */
package view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.ClipImageActivity;
import com.donkingliang.imageselector.entry.RequestConfig;
import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.activity.home.MainActivity;
import com.oblatec.note.activity.me.FeedBackActivity;
import com.oblatec.note.activity.me.MineCenterActivity;
import com.oblatec.note.activity.me.SettingActivity;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.VersionResponse;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.CheckVersionRequest;

import java.io.File;

import app.click.ButtonClickListener;
import app.click.ConfirmClickListener;
import app.click.NavigationClickListener;
import app.note.mine.StringResponseRef;
import common.LogUtil;
import dialog.AppDialog;
import dialog.InputDialog;
import executor.ActivityHolder;
import model.AppConfig;
import storage.CacheFiles;
import util.FileUploader;
import util.StringUtils;
import util.ToastUtils;

/**
 * The mine page of the main screen: avatar, name and inviter of the user, the invitation code, the
 * version check with the update download, and the entries to the account screens.
 */
public final class ProfileView {
    /** Request code of the avatar picker; MainActivity hands its result to UiTask 3. */
    public static final int REQUEST_AVATAR = 10;

    public final MainActivity activity;
    public final View view;
    /** The update dialog's progress row and bar (set while the dialog is open). */
    public View progressContainer;
    public ProgressBar progressBar;
    /** The picked avatar picture to upload. */
    public File imageFile;
    /**
     * Holds the open update dialog, or null once dismiss has closed it; each check that offers an
     * update replaces it.
     */
    private AppDialog updateDialog;

    public ProfileView(MainActivity activity) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.home_mine, null);
        ((TextView) view.findViewById(R.id.version_name)).setText(LogUtil.getVersionName());
        view.findViewById(R.id.img_avatar).setOnClickListener(v -> pickAvatar());
        view.findViewById(R.id.rel_mine).setOnClickListener(v -> open(MineCenterActivity.class));
        view.findViewById(R.id.rel_invitation_code).setOnClickListener(v -> inputInvitationCode());
        view.findViewById(R.id.rel_check_version).setOnClickListener(v -> checkVersion());
        view.findViewById(R.id.rel_feed_back).setOnClickListener(v -> open(FeedBackActivity.class));
        view.findViewById(R.id.rel_menu).setOnClickListener(v -> open(SettingActivity.class));
        // Fills the user fields at once; with no session, the layout's own texts stay.
        refresh();
    }

    /** Shows the user's name, avatar and inviter. */
    public void refresh() {
        // Without a session nothing is touched, so the fields keep whatever the layout or an
        // earlier refresh put there.
        if (App.config == null) {
            return;
        }
        TextView name = view.findViewById(R.id.txt_nick_name);
        // An empty nickname shows a prompt text in its place.
        if (StringUtils.isEmpty(App.config.nickname)) {
            name.setText(R.string.click_me_add_nick_name);
        } else {
            name.setText(App.config.nickname);
        }
        TextView people = view.findViewById(R.id.txt_invite_people);
        TextView code = view.findViewById(R.id.txt_invite_code);
        // Both inviter fields switch on the code alone: when a code is set, the name is shown as
        // stored, even if it is empty.
        if (StringUtils.isEmpty(App.config.invitePeopleCode)) {
            people.setText(R.string.no_input_invite_people);
            code.setText(R.string.no_input_invite_code);
        } else {
            people.setText(App.config.invitePeopleName);
            code.setText(App.config.invitePeopleCode);
        }
        // With no avatar URL, the image view keeps its current drawable. Glide is given the
        // application context, so the load is not bound to this activity's lifecycle.
        if (!StringUtils.isEmpty(App.config.avatarUrl)) {
            Glide.with(activity.getApplicationContext()).load(App.config.avatarUrl).into((ImageView) view.findViewById(R.id.img_avatar));
        }
    }

    private void open(Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    /** Picks and crops a square picture; the result comes back to MainActivity. */
    private void pickAvatar() {
        RequestConfig config = new RequestConfig();
        config.a = true;
        config.b = true;
        config.h = 1.0f;
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra("key_config", config);
        activity.startActivityForResult(intent, REQUEST_AVATAR);
    }

    /** The inviter's code can be entered once; ButtonClickListener 4 sends it. */
    private void inputInvitationCode() {
        // The checks run in order. With no session the user is asked to log in, and an inviter
        // code already stored refuses a second entry. Only after both checks pass does the dialog
        // open.
        if (App.config == null) {
            ToastUtils.showToast(R.string.need_go_to_login);
            return;
        }
        if (!StringUtils.isEmpty(App.config.invitePeopleCode)) {
            ToastUtils.showToast(R.string.already_have_invitation_name);
            return;
        }
        InputDialog dialog = InputDialog.create(activity);
        dialog.titleText.setText(R.string.invitation_code);
        dialog.editText.setHint(R.string.input_txt);
        dialog.view.findViewById(R.id.input_dialog_confirm).setOnClickListener(new ButtonClickListener(this, dialog, 4));
        dialog.view.findViewById(R.id.input_dialog_cancel).setOnClickListener(new NavigationClickListener(dialog, 5));
        dialog.dialog.show();
    }

    /** Asks the server for the newest version; a newer one is offered in the update dialog. */
    private void checkVersion() {
        // ApiBaseRequest.instance can return null here. That case is reported with the signature
        // error text and ends the check before any work is queued.
        ApiBaseRequest request = ApiBaseRequest.instance(new CheckVersionRequest("android"), "/note_app/version/check_version");
        if (request == null) {
            ToastUtils.showToast(R.string.error_api_request_signature);
            return;
        }
        // The post blocks, so it runs on a worker. The answer ends in one of four ways: no parse,
        // a non-200 code, the same version name, or the update dialog.
        ActivityHolder.execute(() -> {
            ApiResponse<VersionResponse> response = JSON.parseObject(ToastUtils.post(request),
                    new TypeReference<ApiResponse<VersionResponse>>() {});
            if (response == null) {
                ToastUtils.showToast(R.string.net_error);
            } else if (response.getCode() != 200) {
                ToastUtils.showError(response);
            } else if (LogUtil.getVersionName().equals(response.getData().version_name)) {
                ToastUtils.showToast(R.string.currency_is_now);
            } else {
                // Reached for any version_name that is not equal to the installed one; for
                // example, a server 1.0.9 against an installed 1.1.0 also lands here. The dialog
                // is built on the UI thread, and the worker only hands over the parsed
                // VersionResponse.
                activity.runOnUiThread(() -> showUpdate(response.getData()));
            }
        });
    }

    private void showUpdate(VersionResponse version) {
        // Each call creates a fresh dialog and overwrites updateDialog, so dismiss closes only the
        // latest one.
        updateDialog = AppDialog.create(activity, R.layout.home_mine_update, R.drawable.update_bg);
        View content = updateDialog.contentView;
        ((TextView) content.findViewById(R.id.txt_title)).setText(activity.getString(R.string.find_new_version) + " " + version.version_name);
        ((TextView) content.findViewById(R.id.txt_content)).setText(version.content);
        // The progress row and bar are kept as public fields so the update download can report
        // into them while this dialog is open.
        progressContainer = content.findViewById(R.id.lin_content);
        progressBar = content.findViewById(R.id.progress_1);
        content.findViewById(R.id.txt_now_update).setOnClickListener(new ConfirmClickListener(this, version, 9));
        content.findViewById(R.id.img_cancel).setOnClickListener(new NavigationClickListener(this, 9));
        updateDialog.show();
    }

    /** Closes the update dialog; failed tells that the download did not finish. */
    public void dismiss(boolean failed) {
        // The null check makes a second dismiss a no-op; the failure toast still shows even when
        // no dialog was open.
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        if (failed) {
            ToastUtils.showToast(R.string.down_faile);
        }
    }

    /** Uploads imageFile to the file store on a worker and sends it as the user's new head image. */
    public void uploadImage() {
        // imageFile is read once here, so a later pick that replaces the field does not change the
        // file this upload sends.
        File file = imageFile;
        ActivityHolder.execute(() -> {
            // There are two steps, and either can yield null: a token for head_img, then the
            // upload that returns the stored file's URL. A null at either step ends the work with
            // no message from this method.
            String token = FileUploader.requestToken("head_img");
            String url = token == null ? null : FileUploader.upload(activity, token, file);
            if (url == null) {
                return;
            }
            // config is App.config itself, so the new avatarUrl is in the live session before the
            // server answers. Only a 200 answer writes it to CacheFiles and refreshes the page.
            AppConfig config = App.config;
            config.avatarUrl = url;
            // The whole user record built by AppConfig.toRequest is sent, with only the avatar
            // changed here.
            ApiBaseRequest request = ApiBaseRequest.instance(AppConfig.toRequest(config), "/note_app/users/update_user_info");
            ApiResponse response = JSON.parseObject(ToastUtils.post(request), new StringResponseRef());
            if (response == null) {
                ToastUtils.showToast(R.string.net_error);
            } else if (response.getCode() != 200) {
                ToastUtils.showError(response);
            } else {
                CacheFiles.update(config, config.moduleDefault);
                // refresh touches views, so it is posted back from the worker to the UI thread.
                activity.runOnUiThread(this::refresh);
            }
        });
    }
}
