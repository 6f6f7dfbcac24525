/*
 * Runs on each launch and checks whether privacy consent is still needed. A stored
 * agree_privacy_agreement equal to AGREED skips the dialog. Any other value, missing or otherwise,
 * shows a ConfirmDialog: confirm saves AGREED through DimensionUtils and continues, while cancel
 * closes the activity. Continuing reloads UserSession on an ActivityHolder worker, then returns to
 * the UI thread to request a splash ad. A load error, a skip and a time-over are all reported to
 * one SplashCallback.
 */
package com.oblatec.note.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.oblatec.note.R;

import java.util.HashMap;
import java.util.Map;

import app.task.SplashCallback;
import dialog.ConfirmDialog;
import executor.ActivityHolder;
import util.DimensionUtils;
import util.UserSession;

/**
 * The launch screen: asks for the privacy agreement on a first start (and after it was revoked),
 * opens the session, shows the splash ad and then moves on through SplashCallback.
 */
public class SplashActivity extends Activity {
    /** The agreement value that revoking writes (ButtonClickListener 3); agreeing writes AGREED. */
    static final String AGREED = "100";

    public FrameLayout adContainer;
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adContainer = findViewById(R.id.splash_container);
        // Taken before the consent dialog, so already_time also counts any time the user spends
        // reading the agreement.
        startTime = SystemClock.uptimeMillis();
        String agreed = getSharedPreferences("app_config", Context.MODE_PRIVATE)
                .getString("agree_privacy_agreement", null);
        if (AGREED.equals(agreed)) {
            start();
            return;
        }
        ConfirmDialog agreement = ConfirmDialog.create(this, R.string.my_read_and_agree, R.mipmap.ic_launcher);
        // Back cannot dismiss the agreement, so the user must choose either confirm or cancel.
        agreement.dialog.setCancelable(false);
        agreement.setOnConfirmListener(v -> {
            DimensionUtils.saveString("agree_privacy_agreement", AGREED);
            agreement.close();
            start();
        });
        agreement.view.findViewById(R.id.dialog_confirm_cancel).setOnClickListener(v -> {
            agreement.close();
            finish();
        });
        agreement.show();
    }

    /** Opens the session on a worker, then loads the splash ad. */
    private void start() {
        ActivityHolder.execute(() -> {
            UserSession.reload(false);
            // loadAd is posted only after UserSession.reload returns, so the ad request never
            // starts before the session is reloaded.
            runOnUiThread(this::loadAd);
        });
    }

    private void loadAd() {
        SplashCallback callback = new SplashCallback(this);
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
        // The ad slot's code id is the app_name string resource.
        AdSlot slot = new AdSlot.Builder().setCodeId(getString(R.string.app_name)).build();
        adNative.loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Map<String, Object> params = new HashMap<>();
                // Elapsed uptime since onCreate: for example, a start at 5000 ms and an error at
                // 7300 ms report 2300.
                params.put("already_time", SystemClock.uptimeMillis() - startTime);
                callback.onEvent(message, params);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // The SDK's splash view is placed into adContainer before the interaction listener
                // is attached.
                adContainer.addView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.SplashInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdSkip() {
                        // Skip and time-over both end the splash through onResult, told apart only
                        // by the string passed.
                        callback.onResult("skip");
                    }

                    @Override
                    public void onAdTimeOver() {
                        callback.onResult("time_over");
                    }
                });
            }
        });
    }
}
