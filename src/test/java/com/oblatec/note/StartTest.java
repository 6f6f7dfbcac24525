/*
 * Runs a whole cold start under Robolectric against the server inherited from ApiTest: the
 * launcher activity named by the package's launch intent, the privacy dialog, the guest session
 * and the main screen. Each step waits on the one before, since the splash starts MainActivity
 * only after the dialog is confirmed. The texts the main screen shows are printed, not asserted.
 */
package com.oblatec.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblatec.note.activity.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.ApiTest;
import testutil.Wait;

/**
 * Job 1, and the start command of the README: the launcher starts App and SplashActivity, the
 * first start asks for the privacy agreement, a guest session opens, the splash ad ends and the
 * main screen shows its pages; what it shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ApiTest {
    @Test
    public void launcherOpensMainScreenWithGuestSession() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent, so the test starts whichever activity the
        // manifest marks as launcher; setup() takes it through create, start and resume.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("a first start asks for the privacy agreement", agreement);
        agreement.findViewById(R.id.dialog_confirm_sure).performClick();

        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        Wait.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertNotNull(App.config);
        // The session is checked on both sides: the app holds a config and the server knows its
        // user id.
        assertTrue(server.users.containsKey(App.config.userId));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(3, main.viewPager.getAdapter().getCount());

        StringBuilder shown = new StringBuilder();
        texts(main.getWindow().getDecorView(), shown);
        System.out.println("Main screen shows:" + shown);
    }

    /**
     * Walks the view tree depth-first and appends the text of every non-empty TextView, buttons
     * and edit fields included since they extend TextView; a view that is invisible or gone is
     * skipped together with all its children.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
