package com.oblatec.note.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblatec.note.R;

import java.io.File;
import java.util.ArrayList;

import app.note.mine.FeedBackCloseClickListener;
import app.note.mine.FeedBackCounterWatcher;
import app.note.mine.FeedBackImagePickClickListener;
import app.note.mine.FeedBackPickOrSubmitClickListener;

/**
 * Feedback form: title, content with its n/300 counter, contact person and phone, and up to three
 * pictures from the image picker (request 3); submitting uploads the pictures and posts the form.
 */
public class FeedBackActivity extends Activity {
    /** The picked image files, in slot order. */
    public final ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Shows the content length as n/300; FeedBackCounterWatcher keeps it current.
     */
    public TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back);
        countText = findViewById(R.id.txt_feed_back_content_length);
        ((EditText) findViewById(R.id.edt_feed_back_content)).addTextChangedListener(new FeedBackCounterWatcher(this));
        findViewById(R.id.rel_left).setOnClickListener(new FeedBackCloseClickListener(this, 0));
        findViewById(R.id.img_add).setOnClickListener(new FeedBackImagePickClickListener(this, 0));
        // Tapping the first picture reopens the picker with the current choice, to change it.
        findViewById(R.id.img_1).setOnClickListener(new FeedBackPickOrSubmitClickListener(this, 0));
        findViewById(R.id.del_2).setOnClickListener(new FeedBackCloseClickListener(this, 1));
        findViewById(R.id.del_3).setOnClickListener(new FeedBackImagePickClickListener(this, 1));
        findViewById(R.id.txt_sure).setOnClickListener(new FeedBackPickOrSubmitClickListener(this, 1));
        // At start nothing is picked: all slots are hidden and the add button shows.
        refreshImages();
    }

    /** Shows one slot per picked image; the add button stays while a slot is free. */
    public void refreshImages() {
        int[] slots = {R.id.rel_img_1, R.id.rel_img_2, R.id.rel_img_3};
        int[] images = {R.id.img_1, R.id.img_2, R.id.img_3};
        for (int i = 0; i < slots.length; i++) {
            // Slot i shows only if image i was picked. With 2 paths, slots 1 and 2 show, 3 is
            // gone, and add stays.
            boolean used = i < imagePaths.size();
            findViewById(slots[i]).setVisibility(used ? View.VISIBLE : View.GONE);
            if (used) {
                // Glide loads the file off the UI thread and fills the slot when ready.
                Glide.with(this).load(new File(imagePaths.get(i))).into((ImageView) findViewById(images[i]));
            }
        }
        // At 3 pictures the add button goes.
        findViewById(R.id.img_add).setVisibility(imagePaths.size() < 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the whole new choice, which replaces the old one.
        if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            imagePaths.clear();
            // The result must carry select_result. Paths beyond three are kept but not shown.
            imagePaths.addAll(data.getStringArrayListExtra("select_result"));
            refreshImages();
        }
    }
}
