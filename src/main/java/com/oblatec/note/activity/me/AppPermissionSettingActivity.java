package com.oblatec.note.activity.me;

import android.app.Activity;
import android.os.Bundle;

import com.oblatec.note.R;

import app.click.NavigationClickListener;

/**
 * Explains the permissions the app asks for; each row opens the system settings of the app.
 */
public class AppPermissionSettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_permission_setting);
        findViewById(R.id.rel_left).setOnClickListener(v -> finish());
        // All three rows share one listener with the same code, so which row was tapped makes no
        // difference.
        for (int row : new int[] {R.id.rel_phone, R.id.rel_camera, R.id.rel_address}) {
            findViewById(row).setOnClickListener(new NavigationClickListener(this, 3));
        }
    }
}
