/*
 * Builds the note list page from R.layout.home_home and fills lst_note with one row per stored
 * note of App.config.userId, fetched through NoteStorage.list with the position of the chosen sort
 * option. Tapping the sort title shows or hides the option box. Choosing an option stores that
 * option's position in order and calls reload, which clears and rebuilds every row. Each row shows
 * the note's title, its creation time, its first non-empty text and its first picture, and a tap
 * opens LookNormalNoteActivity with the note's note_id.
 */
package view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.activity.add_note.LookNormalNoteActivity;
import com.oblatec.note.activity.home.MainActivity;
import com.oblatec.note.response.NormalNoteBean;
import com.oblatec.note.response.NoteBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.click.NavigationClickListener;
import app.task.ClickHandler;
import storage.NoteStorage;
import util.ImagePathResolver;
import util.StringUtils;

/**
 * The main screen's note list page: the stored notes of the current user in the chosen order (the
 * sort title opens the four orders of storage.NoteStorage.ORDERS); a tap opens the note.
 */
public class ItemViewHolder {
    public final Context context;
    public final View view;
    /**
     * The four options are the first four children of rel_category_content, in layout order. Their
     * positions 0 to 3 are the order values that setSortTitle hands to NoteStorage.list.
     */
    public final TextView firstSortView;
    public final TextView secondSortView;
    public final TextView thirdSortView;
    public final TextView fourthSortView;
    /**
     * Option text sizes in sp: select gives the chosen option 17 and every other child of the box
     * 14.
     */
    public final float normalTextSize = 14f;
    public final float selectedTextSize = 17f;
    private final TextView sortTitleView;
    private final ViewGroup sortBox;
    private final ViewGroup listView;
    /**
     * Position of the chosen option in the sort box. It starts at 0, so the first build lists
     * notes in the first option's order.
     */
    private int order;

    public ItemViewHolder(MainActivity activity) {
        context = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.home_home, null);
        sortTitleView = view.findViewById(R.id.txt_category_name);
        sortBox = view.findViewById(R.id.rel_category_content);
        listView = view.findViewById(R.id.lst_note);
        firstSortView = (TextView) sortBox.getChildAt(0);
        secondSortView = (TextView) sortBox.getChildAt(1);
        thirdSortView = (TextView) sortBox.getChildAt(2);
        fourthSortView = (TextView) sortBox.getChildAt(3);
        // The title only shows or hides the option box; the list changes only once an option is
        // chosen.
        sortTitleView.setOnClickListener(v -> sortBox.setVisibility(sortBox.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        firstSortView.setOnClickListener(v -> select(firstSortView));
        // Unlike the other three options, the second is handled by NavigationClickListener with
        // this holder rather than by select.
        secondSortView.setOnClickListener(new NavigationClickListener(this, 8));
        thirdSortView.setOnClickListener(v -> select(thirdSortView));
        fourthSortView.setOnClickListener(v -> select(fourthSortView));
        view.findViewById(R.id.img_add).setOnClickListener(new ClickHandler(activity, 3));
        view.findViewById(R.id.rel_task_center).setOnClickListener(new NavigationClickListener(activity, 2));
        // Fills the list once every view is found. With no session yet, the page stays empty until
        // reload is called again.
        reload();
    }

    private void select(TextView chosen) {
        // setSortTitle runs first, so the list is reloaded before the styles change. The loop then
        // bolds only the chosen child and resets every other child of the box.
        setSortTitle(chosen.getText().toString());
        for (int i = 0; i < sortBox.getChildCount(); i++) {
            TextView option = (TextView) sortBox.getChildAt(i);
            option.setTextSize(option == chosen ? selectedTextSize : normalTextSize);
            option.setTypeface(null, option == chosen ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /** Shows title as the sort title, orders the list by the option of that name and closes the choice. */
    public void setSortTitle(String title) {
        sortTitleView.setText(title);
        for (int i = 0; i < sortBox.getChildCount(); i++) {
            // Options are matched by their shown text. If two options share a text, the last one
            // wins, and a title that matches none keeps the previous order.
            if (((TextView) sortBox.getChildAt(i)).getText().toString().equals(title)) {
                order = i;
            }
        }
        sortBox.setVisibility(View.GONE);
        reload();
    }

    /** Lists the current user's stored notes again. */
    public void reload() {
        // Rows are cleared before the session check, so a reload without a session leaves an empty
        // list rather than stale rows.
        listView.removeAllViews();
        if (App.config == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        for (NormalNoteBean note : NoteStorage.list(App.config.userId, order)) {
            // Inflating with the list as parent but without attaching gives the row the list's
            // layout params; addView at the end attaches it.
            View row = LayoutInflater.from(context).inflate(R.layout.home_home_normal_note_list_item_picture, listView, false);
            ((TextView) row.findViewById(R.id.txt_normal_title)).setText(note.getNote_title());
            ((TextView) row.findViewById(R.id.txt_normal_date)).setText(format.format(note.getCreated_date()));
            TextView text = row.findViewById(R.id.txt_normal_content);
            ImageView picture = row.findViewById(R.id.img_item);
            // The first text and the first picture of the note stand for it.
            for (NoteBean bean : note.getNote_content_list()) {
                // Text is set only while the view is still empty, so an empty first block lets a
                // later block fill it. For example, blocks with '', 'milk' and 'eggs' show 'milk'.
                if (text.length() == 0) {
                    text.setText(bean.getTxt_content());
                }
                String path = ImagePathResolver.pathOf(bean);
                // The picture loads only while its view is GONE, so the row layout must start it
                // hidden. The first block with a non-empty path makes it VISIBLE, and every later
                // picture is skipped.
                if (picture.getVisibility() == View.GONE && !StringUtils.isEmpty(path)) {
                    picture.setVisibility(View.VISIBLE);
                    ImagePathResolver.displayImage(picture, path, context, R.drawable.big_picture);
                }
            }
            // The note_id extra is the same key the viewer is opened with in NotesTest.
            row.setOnClickListener(v -> context.startActivity(
                    new Intent(context, LookNormalNoteActivity.class).putExtra("note_id", note.getNote_id())));
            listView.addView(row);
        }
    }
}
