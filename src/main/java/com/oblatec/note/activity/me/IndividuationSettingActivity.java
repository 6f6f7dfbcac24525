/*
 * Loads two boolean preferences into the selected state of two views, lets taps flip them, and
 * writes both back in saveSettings. Nothing is written while toggling, so changes reach the config
 * preferences only when saveSettings runs.
 */
package com.oblatec.note.activity.me;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.oblatec.note.R;

import app.task.ClickHandler;

/**
 * Individuation settings: personalised content and personalised ads, two switches kept in the
 * "config" preferences; back saves them (ClickHandler 6).
 */
public class IndividuationSettingActivity extends Activity {
    /**
     * Preference keys in the config file; both read as true when absent.
     */
    public static final String CONTENT = "individuation_content";
    public static final String ADS = "individuation_gd";

    private View contentSwitch;
    private View adsSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.individuation_setting);
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        contentSwitch = findViewById(R.id.switch_individuation_content);
        adsSwitch = findViewById(R.id.switch_individuation_gd);
        contentSwitch.setSelected(prefs.getBoolean(CONTENT, true));
        adsSwitch.setSelected(prefs.getBoolean(ADS, true));
        // One listener serves both views; the selected state is the switch value that saveSettings
        // later reads.
        View.OnClickListener toggle = v -> v.setSelected(!v.isSelected());
        contentSwitch.setOnClickListener(toggle);
        adsSwitch.setOnClickListener(toggle);
        findViewById(R.id.rel_left).setOnClickListener(new ClickHandler(this, 6));
    }

    /**
     * Writes both keys in one editor; apply stores asynchronously, so the values are visible in
     * memory at once but may reach disk later.
     */
    public void saveSettings() {
        getSharedPreferences("config", MODE_PRIVATE).edit()
                .putBoolean(CONTENT, contentSwitch.isSelected())
                .putBoolean(ADS, adsSwitch.isSelected())
                .apply();
    }
}
