/*
 * Shows the account-cancel notice and relays the user's confirmation to SettingActivity as a
 * package-scoped broadcast carrying _CONTROL=cancel_user, then closes. The notice text is fetched
 * from NOTICE_URL by a UiTask run through ActivityHolder; when no request can be built, a
 * network-error toast is shown instead.
 */
package com.oblatec.note.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblatec.note.R;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.BaseRequest;

import app.task.ClickHandler;
import app.task.UiTask;
import executor.ActivityHolder;
import util.ToastUtils;

/**
 * The account-cancel notice, filled with the user's name, info and avatar (UiTask 2); confirming
 * it hands the cancel back to the settings screen.
 */
public class CancelUserActivity extends Activity {
    public static final String NOTICE_URL = "/note_app/users/get_cancel_user_notice";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancel_user);
        findViewById(R.id.rel_left).setOnClickListener(new ClickHandler(this, 4));
        findViewById(R.id.rel_sure).setOnClickListener(v -> {
            // setPackage limits delivery to this app, matching the non-exported receiver that
            // SettingActivity registers for ACTION.
            sendBroadcast(new Intent(SettingActivity.ACTION).setPackage(getPackageName())
                    .putExtra("_CONTROL", "cancel_user"));
            finish();
        });
        ApiBaseRequest request = ApiBaseRequest.instance(new BaseRequest(), NOTICE_URL);
        // instance returns null when the request cannot be built; the notice then stays unfilled.
        if (request == null) {
            ToastUtils.showToast(R.string.net_error);
        } else {
            ActivityHolder.execute(new UiTask(this, request, 2));
        }
    }
}
