package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import callback.ResultCallback;

/**
 * A dialog showing one layout on a given background; the other dialogs are built on it.
 */
public class AppDialog extends Dialog {

    /** How many AppDialogs are showing now. */
    public static int count;
    public View contentView;
    /** Told when the dialog is cancelled (onCancel) and when it goes away (onResult("dismiss")). */
    public ResultCallback callback;

    public AppDialog(Context context) {
        super(context);
    }

    public static AppDialog create(Context context, int layoutRes, int backgroundRes) {
        AppDialog dialog = new AppDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        dialog.setContentView(dialog.contentView);
        dialog.getWindow().setBackgroundDrawableResource(backgroundRes);
        // A cancel also dismisses, so a cancelled dialog reports onCancel as well as
        // onResult("dismiss").
        dialog.setOnCancelListener(d -> {
            if (dialog.callback != null) {
                dialog.callback.onCancel();
            }
        });
        dialog.setOnDismissListener(d -> {
            // Only show() counts up, and only when the dialog is not yet showing, so each
            // dismissal balances one show.
            count--;
            if (dialog.callback != null) {
                dialog.callback.onResult("dismiss");
            }
        });
        return dialog;
    }

    @Override
    public void show() {
        if (!isShowing()) {
            count++;
        }
        super.show();
    }
}
