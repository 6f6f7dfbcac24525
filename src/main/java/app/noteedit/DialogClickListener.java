/*
 * Shared click handler whose action code decides what target and dialog are. Action 0 treats them
 * as a NoteEditor and a ConfirmDialog, closing the dialog and finishing the editor's activity. Any
 * other code treats them as a NoteTagAction and a PopupWindow: it asks for fine location
 * permission, starts the picture edit or selection for the stored row tag, then dismisses the
 * popup.
 */
package app.noteedit;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Objects;

import util.PermissionUtil;
import dialog.ConfirmDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final Object dialog;
    public final int action;

    public DialogClickListener(Object target, Object dialog, int action) {
        this.action = action;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                NoteEditor editor = (NoteEditor) this.target;
                ConfirmDialog confirmDialog = (ConfirmDialog) this.dialog;
                // A null editor fails here, before the dialog is closed.
                Objects.requireNonNull(editor);
                confirmDialog.close();
                editor.activity.finish();
                return;
            }
            default: {
                PopupWindow popup = (PopupWindow) this.dialog;
                // The default branch expects target to be a NoteTagAction; any other target
                // throws ClassCastException.
                NoteTagAction tagAction = (NoteTagAction) this.target;
                Activity activity = tagAction.editor.activity;
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add("android.permission.ACCESS_FINE_LOCATION");
                PermissionUtil.requestPermissions(activity, permissions, true);
                tagAction.editor.editOrSelectPicture(tagAction.tag);
                // The popup is dismissed only after the picture flow has been started.
                popup.dismiss();
            }
        }
    }
}
