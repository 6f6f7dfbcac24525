/*
 * Links to the policy screens and runs the two-step account cancel. The first confirm goes to
 * ConfirmClickListener 2. CancelUserActivity answers with the ACTION broadcast, which a
 * SettingBroadcastReceiver bound to this activity receives. confirmCancelUser shows the second
 * confirm, handled by ActionClickListener 2. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.oblatec.note.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.oblatec.note.R;

import app.click.ActionClickListener;
import app.click.ConfirmClickListener;
import app.click.NavigationClickListener;
import app.note.mine.SettingBroadcastReceiver;
import app.task.ClickHandler;
import dialog.ConfirmDialog;

/**
 * Settings: privacy policy, user agreement, privacy settings and the account cancel, whose notice
 * (CancelUserActivity) answers through the ACTION broadcast.
 */
public class SettingActivity extends Activity {
    /**
     * The action CancelUserActivity broadcasts with _CONTROL=cancel_user; the receiver registered
     * below filters on it.
     */
    public static final String ACTION = "com.oblatec.note.SETTING";

    /**
     * Kept so that onDestroy unregisters the same instance that onCreate registered.
     */
    private SettingBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        findViewById(R.id.rel_left).setOnClickListener(new ClickHandler(this, 9));
        findViewById(R.id.rel_privacy_policy).setOnClickListener(new NavigationClickListener(this, 7));
        findViewById(R.id.rel_user_agreement).setOnClickListener(
                v -> startActivity(new Intent(this, UserAgreementActivity.class)));
        findViewById(R.id.rel_privacy_policy_setting).setOnClickListener(
                v -> startActivity(new Intent(this, PrivacyPolicySettingActivity.class)));
        findViewById(R.id.rel_cancel).setOnClickListener(v -> {
            ConfirmDialog dialog = ConfirmDialog.create(this, R.string.cancel_user, R.drawable.cancel_user);
            dialog.setOnConfirmListener(new ConfirmClickListener(this, dialog, 2));
            dialog.show();
        });
        receiver = new SettingBroadcastReceiver(this);
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app.
        registerReceiver(receiver, new IntentFilter(ACTION), RECEIVER_NOT_EXPORTED);
    }

    /** The cancel notice was confirmed: the last confirm sends the delete status. */
    public void confirmCancelUser() {
        // Built fresh on each call, so a repeated confirmation gets its own dialog.
        ConfirmDialog dialog = ConfirmDialog.create(this, R.string.confirm_delete_user, R.drawable.del_confirm);
        dialog.setOnConfirmListener(new ActionClickListener(this, dialog, 2));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
