/*
 * Hosts a NoteEditor for an existing note. Its content view fills lin_content, the note_id extra
 * is stored on the editor, and the note from NoteStorage.find is loaded. Back, the left button,
 * preview and RESULT_OK results are forwarded to the editor.
 */
package com.oblatec.note.activity.add_note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.oblatec.note.R;

import app.noteedit.NoteEditor;
import app.task.ClickHandler;
import storage.NoteStorage;

/**
 * Edits the stored note named by the note_id extra; save goes through ClickHandler 2.
 */
public class EditNormalNoteActivity extends Activity {
    public NoteEditor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_normal);
        editor = new NoteEditor(getLayoutInflater(), this, this);
        ((ViewGroup) findViewById(R.id.lin_content)).addView(editor.createContentView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // noteId is stored on the editor before the note is looked up and loaded.
        editor.noteId = getIntent().getStringExtra("note_id");
        editor.loadNote(NoteStorage.find(editor.noteId));
        findViewById(R.id.txt_left).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.img_preview).setOnClickListener(v -> editor.openPreview());
        findViewById(R.id.img_save).setOnClickListener(new ClickHandler(this, 2));
    }

    @Override
    public void onBackPressed() {
        editor.exitOrConfirm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results reach the editor; cancelled ones are ignored.
        if (resultCode == RESULT_OK) {
            editor.handleActivityResult(requestCode, data);
        }
    }
}
