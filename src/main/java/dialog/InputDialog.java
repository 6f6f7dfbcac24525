package dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblatec.note.R;

/**
 * A dialog with a title and one text field; the caller sets the texts and the button listeners.
 */
public class InputDialog {

    public AppDialog dialog;
    public View view;
    public TextView titleText;
    public EditText editText;

    /**
     * Sets no texts and no button listeners; the dialog stays cancelable, so back or an outside
     * tap closes it without input.
     */
    public static InputDialog create(Activity activity) {
        InputDialog input = new InputDialog();
        input.dialog = AppDialog.create(activity, R.layout.edit_one_dialog, R.drawable.input_one_dialog_bg);
        input.view = input.dialog.contentView;
        input.titleText = input.view.findViewById(R.id.txt_title);
        input.editText = input.view.findViewById(R.id.edt_content);
        return input;
    }

    /** Closes the dialog; safe from any thread. */
    public void close() {
        dialog.dismiss();
    }
}
