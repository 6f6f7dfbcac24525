/*
 * Collects a phone number and SMS code and, when neither is empty, wraps them in a LoginRequest
 * for PHONE_LOGIN_URL and runs it on a new thread through ResponseTask 0 while a loading dialog
 * shows. The send-code button goes to ClickHandler 0, and the WeChat button passes a
 * WechatLoginCallback to this activity's own WechatAuth. Both handlers are given the activity
 * itself.
 */
package com.oblatec.note.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.oblatec.note.R;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.LoginRequest;

import app.task.ClickHandler;
import app.task.ResponseTask;
import app.task.WechatLoginCallback;
import dialog.LoadingDialog;
import util.StringUtils;
import util.ToastUtils;
import util.WechatAuth;

/**
 * Log in with a phone number and its SMS code, or with WeChat; a login then syncs the user's notes
 * (ResponseTask 0, LoginDataSync).
 */
public class LoginActivity extends Activity {
    public static final String PHONE_LOGIN_URL = "/note_app/users/phone_login_in";

    /** Cleared while a code is pending, set again when the 60 s countdown ends. */
    public boolean canSendSms = true;
    public EditText phoneInput;
    public EditText codeInput;
    public TextView sendCodeButton;
    private final WechatAuth wechat = new WechatAuth();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        phoneInput = findViewById(R.id.edt_user_phone);
        codeInput = findViewById(R.id.edt_sms);
        sendCodeButton = findViewById(R.id.txt_send_code);
        sendCodeButton.setOnClickListener(new ClickHandler(this, 0));
        findViewById(R.id.rel_login).setOnClickListener(v -> login());
        findViewById(R.id.rel_wx).setOnClickListener(v -> wechat.request(new WechatLoginCallback(this)));
        findViewById(R.id.rel_left).setOnClickListener(v -> finish());
    }

    /**
     * The phone is checked before the code, so when both are empty only the phone toast appears.
     * If ApiBaseRequest.instance returns null, the network-error toast shows and no dialog or
     * thread starts.
     */
    private void login() {
        String phone = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showToast(R.string.phone_is_empty);
        } else if (StringUtils.isEmpty(code)) {
            ToastUtils.showToast(R.string.ems_is_empty);
        } else {
            ApiBaseRequest request = ApiBaseRequest.instance(new LoginRequest(phone, code), PHONE_LOGIN_URL);
            if (request == null) {
                ToastUtils.showToast(R.string.net_error);
                return;
            }
            LoadingDialog dialog = LoadingDialog.create(this, 100);
            // The dialog is shown before the worker starts and is passed to ResponseTask along
            // with the request.
            dialog.show();
            new Thread(new ResponseTask(this, request, dialog, 0)).start();
        }
    }
}
