// Stand-in for the Pangle ad SDK's splash ad: a view saying "AD" that shows once and then times over (a tap skips it).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    public interface SplashInteractionListener {
        void onAdShow();

        void onAdSkip();

        void onAdTimeOver();
    }

    final TextView view;
    SplashInteractionListener listener;
    boolean ended;

    TTSplashAd(Context context) {
        view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> end(true));
    }

    public View getSplashView() {
        return view;
    }

    /** Shows the ad at once; it times over right after unless a tap skipped it first. */
    public void setSplashInteractionListener(SplashInteractionListener listener) {
        this.listener = listener;
        TTAdNative.MAIN.post(() -> {
            listener.onAdShow();
            TTAdNative.MAIN.post(() -> end(false));
        });
    }

    void end(boolean skipped) {
        if (ended || listener == null) {
            return;
        }
        ended = true;
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }
}
