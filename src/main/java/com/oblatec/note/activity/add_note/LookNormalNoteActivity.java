/*
 * Loads one stored note by the id in its starting intent and draws it with
 * PreviewNormalNoteActivity's static renderer, so both screens lay a note out the same way. The
 * more button builds a new menu dialog on each tap and hands that same menu object to the edit,
 * delete and cancel row listeners. After a successful return on request 7 the note is read from
 * storage again and redrawn, and the system back key is routed through the title bar's back
 * control.
 */
package com.oblatec.note.activity.add_note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblatec.note.R;
import com.oblatec.note.response.NormalNoteBean;

import app.click.ButtonClickListener;
import app.click.ConfirmClickListener;
import app.click.NavigationClickListener;
import app.task.ClickHandler;
import dialog.AppDialog;
import dialog.ConfirmDialog;
import storage.NoteStorage;

/**
 * Shows the stored note named by the note_id extra. Back saves it (NavigationClickListener 1); the
 * menu offers edit (ConfirmClickListener 1, result on request 7) and delete (ButtonClickListener 0).
 */
public class LookNormalNoteActivity extends Activity {
    /**
     * Replaced by each showNote call, so it holds the copy last read from storage.
     */
    public NormalNoteBean note;
    public String noteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_normal);
        noteId = getIntent().getStringExtra("note_id");
        showNote();
        findViewById(R.id.txt_left).setOnClickListener(new NavigationClickListener(this, 1));
        // A fresh ConfirmDialog is built on every tap; its dialog and view fields are filled
        // before the row listeners receive it, since all three get the same menu object.
        findViewById(R.id.rel_more).setOnClickListener(v -> {
            ConfirmDialog menu = new ConfirmDialog();
            menu.dialog = AppDialog.create(this, R.layout.notice_more, R.drawable.input_one_dialog_bg);
            menu.view = menu.dialog.contentView;
            menu.view.findViewById(R.id.rel_edit).setOnClickListener(new ConfirmClickListener(this, menu, 1));
            menu.view.findViewById(R.id.rel_del).setOnClickListener(new ButtonClickListener(this, menu, 0));
            menu.view.findViewById(R.id.rel_cancel).setOnClickListener(new ClickHandler(menu, 7));
            menu.show();
        });
    }

    /**
     * Reads the note from NoteStorage again instead of reusing the field, so a saved edit shows
     * up; used at creation and after a successful edit.
     */
    private void showNote() {
        note = NoteStorage.find(noteId);
        PreviewNormalNoteActivity.showNote(this, note);
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same click listener as the on-screen back control, so both
        // paths behave alike.
        findViewById(R.id.txt_left).performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of request 7 redraws; a cancelled edit or any other request
        // leaves the screen as it was.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            showNote();
        }
    }
}
