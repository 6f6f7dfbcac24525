/*
 * Hosts the three home pages in one ViewPager and keeps a static pointer to the live instance, so
 * code without a reference can ask it to reload the note list. onCreate builds the note-list,
 * points and mine page holders, puts their views in a NotePagerAdapter and wires each tab label to
 * its page index. An avatar pick result is passed to the mine page through UiTask, and onDestroy
 * clears the static pointer.
 */
package com.oblatec.note.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.oblatec.note.R;
import com.oblatec.note.activity.add_note.AddAllActivity;

import java.io.File;

import app.task.UiTask;
import points.EarnPointsHolder;
import view.ItemViewHolder;
import view.ProfileView;

/**
 * The main screen: a ViewPager with the note list, the points page and the mine page, and a tab
 * row that switches between them.
 */
public class MainActivity extends Activity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so a
     * newer MainActivity created before the old one is destroyed keeps its entry.
     */
    private static MainActivity current;

    public ViewPager viewPager;
    public ItemViewHolder noteListPage;
    public EarnPointsHolder pointsPage;
    public ProfileView minePage;

    /** "reload" reloads the note list of the open main screen. */
    public static void sendEvent(String event) {
        // Copied to a local so the null check and the call use the same instance even if onDestroy
        // clears the field in between.
        MainActivity activity = current;
        if ("reload".equals(event) && activity != null) {
            // sendEvent may be called from any thread, so reload is posted to the UI thread; any
            // other event string is ignored.
            activity.runOnUiThread(activity.noteListPage::reload);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        current = this;
        noteListPage = new ItemViewHolder(this);
        pointsPage = new EarnPointsHolder(this);
        minePage = new ProfileView(this);
        viewPager = findViewById(R.id.view_page);
        // Page order matches the tabs array below: index 0 notes, 1 points, 2 mine.
        viewPager.setAdapter(new AddAllActivity.NotePagerAdapter(null, noteListPage.view, pointsPage.view, minePage.view));
        int[] tabs = {R.id.tab_text_home, R.id.tab_text_task_center, R.id.tab_text_mine};
        for (int i = 0; i < tabs.length; i++) {
            // A copy of i for each pass, since the lambda needs an effectively final value; the
            // third tab thus selects page 2.
            int page = i;
            // false switches pages without the scroll animation.
            findViewById(tabs[i]).setOnClickListener(v -> viewPager.setCurrentItem(page, false));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ProfileView.REQUEST_AVATAR && resultCode == RESULT_OK && data != null) {
            // The first path in the picker's select_result list is taken as the chosen avatar.
            new UiTask(minePage, new File(data.getStringArrayListExtra("select_result").get(0)), 3).run();
        }
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
