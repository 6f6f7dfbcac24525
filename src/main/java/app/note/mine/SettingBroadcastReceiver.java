/*
 * On any broadcast it reads the "_CONTROL" string extra, logs it, and posts a runnable to the
 * settings screen's UI thread. The extra's value is only logged and does not change what is
 * posted.
 */
package app.note.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads.reward.Logger;
import com.oblatec.note.activity.me.SettingActivity;

public final class SettingBroadcastReceiver extends BroadcastReceiver {
    public final SettingActivity activity;

    public SettingBroadcastReceiver(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("_CONTROL");
        Logger.logInfo("接收的参数", action);
        activity.runOnUiThread(new androidx.activity.e(this, 7));
    }
}
