/*
 * Opens a non-cancelable save-or-cancel dialog when an image in ImageActivity is long-pressed. The
 * save row is wired to DownloadClickListener code 0 with this listener's callback and note, and
 * the cancel row to ClickHandler code 7.
 */
package app.note.mine;

import android.view.View;
import android.view.Window;

import com.oblatec.note.R;
import com.oblatec.note.activity.me.ImageActivity;
import com.oblatec.note.response.NoteBean;

import app.task.ClickHandler;
import dialog.AppDialog;
import dialog.ConfirmDialog;

public final
class ImageLongClickListener
           implements View.OnLongClickListener
{
    public final ImageResultCallback callback;
    public final NoteBean            noteBean;
    
    @Override
    public
    boolean onLongClick(View v)
    {
        ImageResultCallback callback = this.callback;
        NoteBean noteBean = this.noteBean;
        ImageActivity activity = callback.activity;
        ConfirmDialog dialog = new ConfirmDialog();
        {
            AppDialog alertDialog = AppDialog.create(activity, R.layout.menu_image_preview_dialog, R.drawable.theme_background);
            alertDialog.setCancelable(false);
            dialog.dialog = alertDialog;
            // The content view is taken from the created AppDialog so the rows below can be looked
            // up in it.
            dialog.view = dialog.dialog.contentView;
            Window window = dialog.dialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.theme_background);
        }
        // Action 0 makes DownloadClickListener treat its arguments as callback, ConfirmDialog and
        // NoteBean.
        dialog.view.findViewById(R.id.rel_save_picture).setOnClickListener(new DownloadClickListener(callback, dialog, noteBean, 0));
        dialog.view.findViewById(R.id.rel_cancel).setOnClickListener(new ClickHandler(dialog, 7));
        dialog.dialog.show();
        // Returning false reports the long press to the Android view system as not consumed.
        return false;
    }
    
    public ImageLongClickListener(ImageResultCallback callback, NoteBean noteBean)
    {
        this.callback = callback;
        this.noteBean = noteBean;
    }
}
