package androidx.constraintlayout.helper.widget;

import com.oblatec.note.R;
import com.oblatec.note.activity.LoginActivity;

/**
 * A runnable of the app's own code (merged by R8 under this name); kind picks what it does.
 */
public final class a_2 implements Runnable {

    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // LoginActivity (target): the 60 s countdown is over, restore the send-code button
                LoginActivity activity = (LoginActivity) target;
                // This is the same restore as on the change-phone screen: the main colour and the
                // send text mean a new code can be asked for.
                activity.sendCodeButton.setTextColor(activity.getColor(R.color.pro_main_color));
                activity.sendCodeButton.setText(R.string.send_sms);
                break;
            default:
                break;
        }
    }
}
