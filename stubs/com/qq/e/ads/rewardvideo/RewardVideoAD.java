// Stand-in for the GDT (Tencent Youlianghui) ad SDK's reward video: a load serves one test video that plays
// through once and grants the reward; events arrive on the main thread.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {
    /** A loaded video can be shown for 30 minutes. */
    static final long VALID_MILLIS = 30 * 60 * 1000;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final String posId;
    final RewardVideoADListener listener;
    long loadedAt = -1;
    boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        MAIN.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onError(new AdError(4001, "pos id is empty"));
                return;
            }
            loadedAt = SystemClock.elapsedRealtime();
            shown = false;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public boolean isValid() {
        return loadedAt >= 0 && SystemClock.elapsedRealtime() - loadedAt < VALID_MILLIS;
    }

    public void showAD() {
        if (shown || !isValid()) {
            return;
        }
        shown = true;
        MAIN.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", UUID.randomUUID().toString());
            listener.onReward(reward);
            listener.onADClose();
        });
    }
}
