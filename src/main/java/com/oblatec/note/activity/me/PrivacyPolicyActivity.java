/*
 * Displays the privacy policy layout; the left title-bar control closes the screen.
 */
package com.oblatec.note.activity.me;

import android.app.Activity;
import android.os.Bundle;

import com.oblatec.note.R;

/**
 * Shows the privacy policy.
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
        findViewById(R.id.rel_left).setOnClickListener(v -> finish());
    }
}
