package androidx.constraintlayout.motion.widget;

import com.oblatec.note.R;
import com.oblatec.note.activity.me.ChangePhoneActivity;

/**
 * A runnable of the app's own code (merged by R8 under this name); kind picks what it does.
 */
public final class a_2 implements Runnable {

    public final Object target;
    public final Object data;
    public final int kind;

    public a_2(Object target, Object data, int kind) {
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                // ChangePhoneActivity (target), String (data): show the countdown text, e.g. "60s", on the send button
                {
                    ChangePhoneActivity activity = (ChangePhoneActivity) target;
                    // This colour marks the button as waiting until the kind 5 runnable restores
                    // it.
                    activity.sendCodeButton.setTextColor(activity.getColor(R.color.second_text_main));
                    // This is the sent label plus the remaining time, e.g. the label then "42s". A
                    // null data is appended as "null".
                    activity.sendCodeButton.setText(activity.getText(R.string.already_send_sms) + (String) data);
                }
                break;
            case 6:
                // EarnPointsHolder (target), ApiBaseRequest (data): on a worker, fetch the invite-people URL for the praise task
                new app.task.UiTask(target, data, 4).run();
                break;
            default:
                break;
        }
    }
}
