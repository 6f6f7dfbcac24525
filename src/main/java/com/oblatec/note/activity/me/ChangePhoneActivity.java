package com.oblatec.note.activity.me;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.oblatec.note.R;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.SmsRequest;

import app.note.mine.IntegralLoadRunnable;
import app.task.ClickHandler;
import dialog.LoadingDialog;
import util.ToastUtils;

/**
 * Binds a new phone number: its SMS code (with the 60 s resend countdown), then the change itself
 * (ClickHandler 5); the result goes back to the mine centre.
 */
public class ChangePhoneActivity extends Activity {
    public EditText phoneInput;
    public EditText codeInput;
    public TextView sendCodeButton;
    /** Cleared while a code is pending, set again when the countdown ends. */
    public boolean canResend = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_phone);
        phoneInput = findViewById(R.id.edt_user_phone);
        codeInput = findViewById(R.id.edt_sms);
        sendCodeButton = findViewById(R.id.txt_send_code);
        sendCodeButton.setOnClickListener(v -> sendCode());
        findViewById(R.id.rel_sure).setOnClickListener(new ClickHandler(this, 5));
        findViewById(R.id.rel_left).setOnClickListener(v -> finish());
    }

    private void sendCode() {
        // Taps while a code is pending are ignored.
        if (!canResend) {
            return;
        }
        ApiBaseRequest request = ApiBaseRequest.instance(new SmsRequest(phoneInput.getText().toString(), 200),
                "/note_app/users/send_sms");
        // On this failure canResend stays true, so the user can try again at once.
        if (request == null) {
            ToastUtils.showToast(R.string.net_error);
            return;
        }
        LoadingDialog dialog = LoadingDialog.create(this, 1);
        dialog.show();
        // Cleared before the worker starts, so a second tap during the request does nothing. The
        // countdown sets it again.
        canResend = false;
        new Thread(new IntegralLoadRunnable(this, request, dialog, 0)).start();
    }
}
