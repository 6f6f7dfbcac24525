package dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatec.note.R;

import app.task.ClickHandler;

/**
 * Holder of a dialog and its view: a confirm dialog (title, icon, sure and cancel) from create, or
 * any sheet its caller puts into dialog and view.
 */
public class ConfirmDialog {

    public AppDialog dialog;
    public View view;

    public ConfirmDialog() {
    }

    /**
     * The sure button does nothing until setOnConfirmListener is called.
     */
    public static ConfirmDialog create(Context context, int titleRes, int iconRes) {
        ConfirmDialog confirm = new ConfirmDialog();
        confirm.dialog = AppDialog.create(context, R.layout.notice_dialog, R.drawable.input_one_dialog_bg);
        confirm.view = confirm.dialog.contentView;
        ((TextView) confirm.view.findViewById(R.id.txt_title)).setText(titleRes);
        ((ImageView) confirm.view.findViewById(R.id.img_content)).setImageResource(iconRes);
        // Cancel only closes the dialog.
        confirm.view.findViewById(R.id.dialog_confirm_cancel).setOnClickListener(new ClickHandler(confirm, 7));
        return confirm;
    }

    /**
     * Replaces any earlier listener on the sure button; the listener has to close the dialog
     * itself.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        view.findViewById(R.id.dialog_confirm_sure).setOnClickListener(listener);
    }

    public void show() {
        dialog.show();
    }

    /** Closes the dialog; safe from any thread. */
    public void close() {
        dialog.dismiss();
    }
}
