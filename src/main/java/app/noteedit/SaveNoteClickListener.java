/*
 * Confirm handler of the text input dialog. It reads the typed text, passes it to addItemView as a
 * text item anchored at the stored tag, then cancels the dialog.
 */
package app.noteedit;

import android.view.View;

import com.oblatec.note.response.NoteBean;

import java.util.Objects;

import dialog.NoteInputDialog;

public final class SaveNoteClickListener implements View.OnClickListener {
    public final NoteEditor editor;
    public final NoteInputDialog inputDialog;
    public final String tag;

    public SaveNoteClickListener(NoteEditor editor, NoteInputDialog inputDialog, String tag) {
        this.editor = editor;
        this.inputDialog = inputDialog;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        NoteEditor noteEditor = this.editor;
        NoteInputDialog dialog = this.inputDialog;
        String currentTag = this.tag;
        // A null editor fails here, before the text is read.
        Objects.requireNonNull(noteEditor);
        String text = dialog.inputEdit.getText().toString();
        // When the tag names an item row, its text is replaced in place; an empty string restores
        // the placeholder.
        noteEditor.addItemView(new NoteBean(text), "text", currentTag);
        dialog.appDialog.cancel();
    }
}
