/*
 * Shows the user from the shared App.config and sends profile changes to UPDATE_URL. Row taps go
 * to the MineCenter listener classes, which receive this activity. updateUserInfo builds the
 * request, closes an input dialog, shows a loading dialog and runs ActionRunnable through
 * ActivityHolder. A successful result on request 11 redraws the profile, and one on request 10
 * uploads the first picked image under a head_img token, stores its url in App.config and posts
 * the update from the UI thread.
 */
package com.oblatec.note.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.UserInfoRequest;

import java.io.File;
import java.util.List;

import app.note.mine.ActionRunnable;
import app.note.mine.MineCenterClickListener;
import app.note.mine.MineCenterEditListener;
import app.note.mine.MineCenterMenuListener;
import app.note.mine.MineCenterPickListener;
import dialog.ConfirmDialog;
import dialog.InputDialog;
import dialog.LoadingDialog;
import executor.ActivityHolder;
import model.AppConfig;
import util.FileUploader;
import util.ImagePathResolver;
import util.StringUtils;
import util.ToastUtils;
import util.WechatAuth;

/**
 * The personal centre: avatar, nickname, sex, phone, WeChat bind, settings and logout.
 */
public class MineCenterActivity extends Activity {
    public static final String UPDATE_URL = "/note_app/users/update_user_info";

    /** Sends the WeChat auth request of the bind. */
    public final WechatAuth requestHelper = new WechatAuth();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_center);
        findViewById(R.id.rel_left).setOnClickListener(new MineCenterClickListener(this, 0));
        findViewById(R.id.rel_avatar).setOnClickListener(new MineCenterPickListener(this, 0));
        findViewById(R.id.rel_name).setOnClickListener(new MineCenterEditListener(this, 0));
        findViewById(R.id.rel_sex).setOnClickListener(new MineCenterMenuListener(this, 0));
        findViewById(R.id.rel_phone).setOnClickListener(new MineCenterClickListener(this, 1));
        findViewById(R.id.rel_wx).setOnClickListener(new MineCenterPickListener(this, 1));
        findViewById(R.id.rel_right).setOnClickListener(new MineCenterMenuListener(this, 1));
        findViewById(R.id.rel_ex_login).setOnClickListener(new MineCenterEditListener(this, 1));
        showUserInfo();
    }

    /** Shows App.config's user. */
    public void showUserInfo() {
        // Reads the shared config on each call, so a call made after a change shows the new
        // values.
        AppConfig config = App.config;
        ((TextView) findViewById(R.id.txt_nick_name)).setText(config.nickname);
        ((TextView) findViewById(R.id.txt_sex)).setText(config.sex);
        ((TextView) findViewById(R.id.txt_phone)).setText(
                StringUtils.isEmpty(config.phone) ? getString(R.string.no_bing_phone) : config.phone);
        // An empty avatar url leaves the image view as it was.
        if (!StringUtils.isEmpty(config.avatarUrl)) {
            ImagePathResolver.displayImage(findViewById(R.id.img_avatar), config.avatarUrl, this, 0);
        }
    }

    /**
     * Sends the user info (already changed in App.config) on a worker; dialog is the InputDialog or
     * ConfirmDialog it came from (or null), closed when the answer arrives.
     */
    public void updateUserInfo(Object dialog, UserInfoRequest info) {
        // null means the request could not be built; nothing is sent and any dialog stays open.
        ApiBaseRequest request = ApiBaseRequest.instance(info, UPDATE_URL);
        if (request == null) {
            ToastUtils.showToast(R.string.error_api_request_signature);
            return;
        }
        // An InputDialog is closed before the request, a ConfirmDialog is passed on to
        // ActionRunnable, and any other value, null included, is passed on as null.
        if (dialog instanceof InputDialog) {
            ((InputDialog) dialog).close();
        }
        LoadingDialog loading = LoadingDialog.create(this, 1);
        loading.show();
        ActivityHolder.execute(new ActionRunnable(this, request,
                dialog instanceof ConfirmDialog ? (ConfirmDialog) dialog : null, loading));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 11) {
            showUserInfo();
        } else if (requestCode == 10 && data != null) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            // A missing or empty selection returns without uploading.
            if (paths == null || paths.isEmpty()) {
                return;
            }
            // The picked avatar is uploaded, then sent as the user's new head image
            ActivityHolder.execute(() -> {
                // Both the token request and the upload return their results directly, which is
                // why this block runs on the executor and not on the UI thread.
                String token = FileUploader.requestToken("head_img");
                // Without a token the upload is skipped; url stays null and nothing changes.
                String url = token == null ? null : FileUploader.upload(this, token, new File(paths.get(0)));
                if (url != null) {
                    // The new url is stored in App.config before the request is built, so
                    // AppConfig.toRequest includes it and showUserInfo can show it.
                    App.config.avatarUrl = url;
                    // updateUserInfo shows dialogs, so it is posted back to the UI thread; null
                    // means there is no dialog to close.
                    runOnUiThread(() -> updateUserInfo(null, AppConfig.toRequest(App.config)));
                }
            });
        }
    }
}
