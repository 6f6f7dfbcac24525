/*
 * Displays the user agreement layout; the left title-bar control is handled by ClickHandler 10,
 * which receives this activity.
 */
package com.oblatec.note.activity.me;

import android.app.Activity;
import android.os.Bundle;

import com.oblatec.note.R;

import app.task.ClickHandler;

/**
 * Shows the user agreement.
 */
public class UserAgreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_agreement);
        findViewById(R.id.rel_left).setOnClickListener(new ClickHandler(this, 10));
    }
}
