package dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * The note editor's text input sheet; NoteEditor builds it and fills these fields.
 */
public class NoteInputDialog {

    public AppDialog appDialog;
    public View contentView;
    public Context context;
    public EditText inputEdit;
    public ImageView confirmButton;

    /**
     * Returns the stored field, which is null until the builder fills it.
     */
    public Context getContext() {
        return context;
    }
}
