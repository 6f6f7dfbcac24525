/*
 * Lists the privacy options: the permissions row opens AppPermissionSettingActivity, the
 * individuation row goes through NavigationClickListener 6, and the revoke row builds a confirm
 * dialog on each tap and gives its confirm action to ButtonClickListener 3. The back control is
 * handled by ClickHandler 8.
 */
package com.oblatec.note.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblatec.note.R;

import app.click.ButtonClickListener;
import app.click.NavigationClickListener;
import app.task.ClickHandler;
import dialog.ConfirmDialog;

/**
 * Privacy settings: app permissions, individuation and revoking the privacy agreement (after a
 * confirm, ButtonClickListener 3 restarts the app, which asks for the agreement again).
 */
public class PrivacyPolicySettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_setting);
        findViewById(R.id.rel_left).setOnClickListener(new ClickHandler(this, 8));
        findViewById(R.id.rel_phone).setOnClickListener(
                v -> startActivity(new Intent(this, AppPermissionSettingActivity.class)));
        findViewById(R.id.rel_individuation_gd).setOnClickListener(new NavigationClickListener(this, 6));
        findViewById(R.id.rel_cancel).setOnClickListener(v -> {
            ConfirmDialog dialog = ConfirmDialog.create(this, R.string.cancel_privacy_policy_title,
                    R.drawable.privacy_policy_setting);
            // The listener receives the dialog it is attached to, so it works on that same
            // instance.
            dialog.setOnConfirmListener(new ButtonClickListener(this, dialog, 3));
            dialog.show();
        });
    }
}
