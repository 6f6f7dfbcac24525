package androidx.activity;

import com.oblatec.note.R;
import com.oblatec.note.activity.me.ChangePhoneActivity;
import com.oblatec.note.activity.me.FeedBackActivity;

import app.note.mine.SettingBroadcastReceiver;

/**
 * A runnable of the app's own code (merged by R8 under this name); kind picks what it does.
 */
public final class e implements Runnable {

    public final Object target;
    public final int kind;

    public e(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kinds other than 5, 6 and 7 fall through to a no-op.
        switch (kind) {
            case 5: {
                // ChangePhoneActivity (target): the countdown is over, sending a code is possible again
                ChangePhoneActivity activity = (ChangePhoneActivity) target;
                // The main colour and the send text mark the button as ready, replacing the
                // countdown look set while waiting.
                activity.sendCodeButton.setTextColor(activity.getColor(R.color.pro_main_color));
                activity.sendCodeButton.setText(R.string.send_sms);
                break;
            }
            case 6:
                // FeedBackActivity (target): after the feedback was submitted (whatever the code)
                ((FeedBackActivity) target).finish();
                break;
            case 7:
                // SettingBroadcastReceiver (target): refresh the settings screen; the cancel notice
                // was confirmed, so the last confirm of the cancel is asked for
                ((SettingBroadcastReceiver) target).activity.confirmCancelUser();
                break;
            default:
                break;
        }
    }
}
