/*
 * Child i of pictureContainer is always built for row i of note_content_list, even when hidden.
 * This lets a single index drive both the thumbnail highlight and the large picture. The first
 * selection comes from the select_id extra. Leaving always returns the whole note, re-serialized
 * with any changes made to note.
 */
package com.oblatec.note.activity.add_note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.oblatec.note.R;
import com.oblatec.note.response.NormalNoteBean;
import com.oblatec.note.response.NoteBean;

import app.click.NavigationClickListener;
import util.ImagePathResolver;
import util.StringUtils;

/**
 * The pictures of the note in the normalNoteBean extra (request 6): one thumbnail per row of the note
 * in pictureContainer (hidden for rows without a picture), the selected one shown large. Delete asks
 * first (NavigationClickListener 0); leaving returns the note as the normalNoteBean extra.
 */
public class EditPictureActivity extends Activity {
    public NormalNoteBean note;
    public LinearLayout pictureContainer;
    public int selectedIndex = -1;
    private ImageView bigPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_picture);
        note = JSON.parseObject(getIntent().getStringExtra("normalNoteBean"), NormalNoteBean.class);
        pictureContainer = findViewById(R.id.lin_content_list);
        bigPicture = findViewById(R.id.img_content);
        for (int i = 0; i < note.getNote_content_list().size(); i++) {
            NoteBean bean = note.getNote_content_list().get(i);
            View item = getLayoutInflater().inflate(R.layout.edit_picture_item, pictureContainer, false);
            if (StringUtils.isEmpty(bean.getLocal_url())) {
                // Rows without a picture are hidden rather than skipped, to keep indexes aligned.
                // For example, rows [text, picture, text, picture] give four children with two
                // visible, and tapping the second picture selects index 3.
                item.setVisibility(View.GONE);
            } else {
                ImagePathResolver.displayImage(item.findViewById(R.id.img_picture), ImagePathResolver.pathOf(bean), this, 0);
            }
            int index = i;
            item.setOnClickListener(v -> selectPicture(index));
            pictureContainer.addView(item);
        }
        // Integer.parseInt throws NumberFormatException if select_id is missing or not a number.
        selectPicture(Integer.parseInt(getIntent().getStringExtra("select_id")));
        findViewById(R.id.rel_delete).setOnClickListener(new NavigationClickListener(this, 0));
        findViewById(R.id.txt_left).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.rel_finish).setOnClickListener(v -> onBackPressed());
    }

    /**
     * Counts rows with a non-empty local_url, which is the number of visible thumbnails: [text,
     * picture, picture] gives 2.
     */
    public int getPictureCount() {
        int count = 0;
        for (NoteBean bean : note.getNote_content_list()) {
            if (!StringUtils.isEmpty(bean.getLocal_url())) {
                count++;
            }
        }
        return count;
    }

    /** Shows the picture of row index large and marks its thumbnail; -1 (none left) clears it. */
    public void selectPicture(int index) {
        selectedIndex = index;
        // Every child is reset on each call, so at most one thumbnail is highlighted, and -1
        // highlights none.
        for (int i = 0; i < pictureContainer.getChildCount(); i++) {
            pictureContainer.getChildAt(i).setBackgroundResource(i == index
                    ? R.drawable.edit_picture_item_bg_select : R.drawable.edit_picture_item_bg_no_select);
        }
        if (index == -1) {
            bigPicture.setImageDrawable(null);
        } else {
            ImagePathResolver.displayImage(bigPicture, ImagePathResolver.pathOf(note.getNote_content_list().get(index)), this, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // The result is RESULT_OK on every exit, including txt_left and rel_finish, since both
        // call this method.
        setResult(RESULT_OK, new Intent().putExtra("normalNoteBean", JSON.toJSONString(note)));
        finish();
    }
}
