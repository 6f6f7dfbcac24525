/*
 * Renders a note as read-only rows and offers to upload it. The note arrives as JSON in the
 * normalNoteBean extra, is parsed once in onCreate and drawn by the static showNote, which
 * LookNormalNoteActivity also calls on its own activity, so both layouts need the same title, date
 * and content view ids. The save button shows a loading dialog and starts NotePreviewUploadTask on
 * a new thread with the parsed note and its id.
 */
package com.oblatec.note.activity.add_note;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.oblatec.note.R;
import com.oblatec.note.activity.me.ImageActivity;
import com.oblatec.note.response.NormalNoteBean;
import com.oblatec.note.response.NoteBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.click.NotePreviewUploadTask;
import dialog.LoadingDialog;
import util.ImagePathResolver;
import util.StringUtils;

/**
 * Shows the note of the normalNoteBean extra as it will look; upload sends it (NotePreviewUploadTask)
 * and returns RESULT_OK, which closes the editor too.
 */
public class PreviewNormalNoteActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_normal);
        // The parsed note is captured by the save listener below, so the upload sends this same
        // object.
        NormalNoteBean note = JSON.parseObject(getIntent().getStringExtra("normalNoteBean"), NormalNoteBean.class);
        showNote(this, note);
        findViewById(R.id.txt_left).setOnClickListener(v -> finish());
        findViewById(R.id.img_save).setOnClickListener(v -> {
            LoadingDialog loadingDialog = LoadingDialog.create(this, 4);
            loadingDialog.show();
            // The upload runs off the UI thread; the loading dialog is handed to the task and is
            // not closed here.
            new Thread(new NotePreviewUploadTask(this, loadingDialog, note, note.getNote_id(), this)).start();
        });
    }

    /** Fills activity's title, date and rows (a tap on a picture opens it) from note. */
    static void showNote(Activity activity, NormalNoteBean note) {
        ((TextView) activity.findViewById(R.id.txt_normal_title)).setText(note.getNote_title());
        ((TextView) activity.findViewById(R.id.txt_normal_date)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(note.getCreated_date()));
        // Old rows are removed first, so a second call, as after an edit, replaces the content
        // instead of appending to it.
        ViewGroup rows = activity.findViewById(R.id.lin_content);
        rows.removeAllViews();
        LayoutInflater inflater = activity.getLayoutInflater();
        // Each content item gives up to two rows, picture first and then text; an item with both a
        // private and a web url still gives one picture, and an item with no url and no text gives
        // none. Example: items [text A] and [picture P with text B] yield rows A, P, B.
        for (NoteBean bean : note.getNote_content_list()) {
            if (!StringUtils.isEmpty(bean.getPrivate_url()) || !StringUtils.isEmpty(bean.getWeb_url())) {
                // Inflated with attachToRoot false so the returned view is the item itself, which
                // is then added explicitly.
                ImageView picture = (ImageView) inflater.inflate(R.layout.preview_normal_item_2, rows, false);
                ImagePathResolver.displayImage(picture, ImagePathResolver.pathOf(bean), activity, R.drawable.big_picture);
                picture.setOnClickListener(v -> ImageActivity.open(activity, bean));
                rows.addView(picture);
            }
            if (!StringUtils.isEmpty(bean.getTxt_content())) {
                TextView text = (TextView) inflater.inflate(R.layout.preview_normal_item_1, rows, false);
                text.setText(bean.getTxt_content());
                rows.addView(text);
            }
        }
    }
}
