/*
 * Builds a three-page ViewPager for writing a new note. Page 0 is a NoteEditor's content view, and
 * pages 1 and 2 are plain text views made by page(). Each tab jumps to its page by array index, so
 * the tabs array and the page order must match. Back and RESULT_OK activity results go to the
 * editor held in the adapter, whichever page is showing.
 */
package com.oblatec.note.activity.add_note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.oblatec.note.R;

import app.noteedit.NoteEditor;
import app.task.ClickHandler;

/**
 * Writes a new note: page 0 of the ViewPager is the note editor; the task and clock pages only show
 * that they are not available. Save goes through ClickHandler 1.
 */
public class AddAllActivity extends Activity {
    public ViewPager viewPager;
    public NotePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_all);
        NoteEditor editor = new NoteEditor(getLayoutInflater(), this, this);
        // Pages are passed in tab order: editor, task, clock.
        pagerAdapter = new NotePagerAdapter(editor, editor.createContentView(), page(R.string.no_set_task), page(R.string.no_set_clock));
        viewPager = findViewById(R.id.view_page);
        viewPager.setAdapter(pagerAdapter);
        int[] tabs = {R.id.item_1_note, R.id.add_item_2_task, R.id.add_item_3_clock};
        for (int i = 0; i < tabs.length; i++) {
            // Copies i into a per-iteration local so each listener keeps its own page number, 0, 1
            // or 2.
            int page = i;
            findViewById(tabs[i]).setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
        // The left button reuses onBackPressed, so it also goes through the editor's
        // exitOrConfirm.
        findViewById(R.id.txt_left).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.img_preview).setOnClickListener(v -> editor.openPreview());
        findViewById(R.id.img_save).setOnClickListener(new ClickHandler(this, 1));
    }

    private View page(int textRes) {
        TextView text = new TextView(this);
        text.setText(textRes);
        // Padding is given in raw pixels, not dp.
        text.setPadding(40, 40, 40, 40);
        return text;
    }

    @Override
    public void onBackPressed() {
        pagerAdapter.normalNoteFragment.exitOrConfirm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped without reaching the editor.
        if (resultCode == RESULT_OK) {
            pagerAdapter.normalNoteFragment.handleActivityResult(requestCode, data);
        }
    }

    /** The pages of a ViewPager, one view each; normalNoteFragment is the editor of page 0. */
    public static final class NotePagerAdapter extends PagerAdapter {
        public final NoteEditor normalNoteFragment;
        /**
         * The same View instances are reused every time a page is instantiated; none are ever
         * recreated.
         */
        private final View[] pages;

        public NotePagerAdapter(NoteEditor normalNoteFragment, View... pages) {
            this.normalNoteFragment = normalNoteFragment;
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity is enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adding a view that already has a parent would fail, which is why destroyItem
            // detaches it before the pager can ask for it again.
            container.addView(pages[position]);
            return pages[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
