/*
 * Tests FeedBackActivity's form: the field checks, the content counter, up to three picture slots
 * and the form the server records. pictures writes small text files named p1.png and up into the
 * cache dir, so each upload has known bytes, and served fetches a stored upload's address to
 * compare those bytes. FeedbackEndpoints.feedbacks returns the received forms, which the tests
 * index in submission order.
 */
package com.oblatec.note.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.oblatec.note.App;
import com.oblatec.note.R;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import api.ApiServer;
import api.FeedbackEndpoints;
import testutil.ApiTest;
import testutil.Wait;
import util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest extends ApiTest {
    @Before
    public void setUp() throws Exception {
        UserSession.reload(false);
    }

    private static FeedBackActivity open() {
        return Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    /**
     * File i holds the text "picture i", so a served upload can be matched to its slot; paths come
     * back in order 1 to n.
     */
    private static ArrayList<String> pictures(int n) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            File file = new File(App.context.getCacheDir(), "p" + i + ".png");
            Files.write(file.toPath(), ("picture " + i).getBytes());
            paths.add(file.getPath());
        }
        return paths;
    }

    private static void fill(Activity a, String title, String content, String contact, String phone) {
        ((EditText) a.findViewById(R.id.edt_feed_back_title)).setText(title);
        ((EditText) a.findViewById(R.id.edt_feed_back_content)).setText(content);
        ((EditText) a.findViewById(R.id.edt_name)).setText(contact);
        ((EditText) a.findViewById(R.id.edt_user_phone)).setText(phone);
    }

    private static String served(String url) throws Exception {
        return new String(ApiServer.read(new URL(url).openStream()));
    }

    /**
     * True only for VISIBLE; an invisible view and a gone view both count as hidden.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void countPickRemoveAndSubmit() throws Exception {
        FeedBackActivity a = open();
        fill(a, "Crash", "It stops when I save", "Ann", "13800000000");
        assertEquals("20/300", a.countText.getText().toString());
        // the add button opens the picker on request 3; its three pictures fill the slots
        a.findViewById(R.id.img_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3, pick.requestCode);
        assertEquals(ImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<String> paths = pictures(3);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        assertEquals(paths, a.imagePaths);
        assertTrue(shown(a, R.id.rel_img_3));
        // With all three slots filled the add button is hidden.
        assertTrue(!shown(a, R.id.img_add));
        // Removes the second picture; the third moves up, so the form sends picture 3 as picture_2
        // and leaves picture_3 null.
        a.findViewById(R.id.del_2).performClick();
        a.findViewById(R.id.txt_sure).performClick();
        Wait.until(() -> FeedbackEndpoints.feedbacks(server).size() == 1 && a.isFinishing());
        JSONObject form = FeedbackEndpoints.feedbacks(server).get(0);
        assertEquals("Crash", form.getString("title"));
        assertEquals("It stops when I save", form.getString("content"));
        assertEquals("Ann", form.getString("contact_person"));
        assertEquals("13800000000", form.getString("contact_phone"));
        assertEquals(App.config.userId, form.getString("user_uuid"));
        assertEquals("picture 1", served(form.getString("picture_1")));
        assertEquals("picture 3", served(form.getString("picture_2")));
        assertNull(form.getString("picture_3"));
    }

    @Test
    public void fieldsAreCheckedInOrderTitleContentContactPhone() {
        FeedBackActivity a = open();
        // Each row gives title, content, contact and phone; the expected message names the first
        // empty field in that order, so {"t", "c", "", "1"} stops at the contact name.
        String[][] steps = {{"", "", "", ""}, {"t", "", "", ""}, {"t", "c", "", ""}, {"t", "c", "n", ""},
                {"", "c", "n", "1"}, {"t", "", "n", "1"}, {"t", "c", "", "1"}};
        int[] expected = {R.string.usr_title_is_empty, R.string.usr_count_is_empty, R.string.usr_name_is_empty,
                R.string.usr_phone_is_empty, R.string.usr_title_is_empty, R.string.usr_count_is_empty,
                R.string.usr_name_is_empty};
        for (int i = 0; i < steps.length; i++) {
            fill(a, steps[i][0], steps[i][1], steps[i][2], steps[i][3]);
            a.findViewById(R.id.txt_sure).performClick();
            assertEquals(a.getString(expected[i]), ShadowToast.getTextOfLatestToast());
        }
        // None of the refused submits sent a form.
        assertTrue(FeedbackEndpoints.feedbacks(server).isEmpty());
    }

    @Test
    public void removingTheSecondAndThirdImage() throws Exception {
        FeedBackActivity a = open();
        List<String> p = pictures(3);
        // Fills the list directly and calls refreshImages, skipping the picker.
        a.imagePaths.addAll(p);
        a.refreshImages();
        a.findViewById(R.id.del_3).performClick();
        assertEquals(p.subList(0, 2), a.imagePaths);
        // Removing the third picture hides its slot and brings the add button back.
        assertTrue(!shown(a, R.id.rel_img_3) && shown(a, R.id.rel_img_2) && shown(a, R.id.img_add));
        a.findViewById(R.id.del_2).performClick();
        assertEquals(p.subList(0, 1), a.imagePaths);
        assertTrue(!shown(a, R.id.rel_img_2) && shown(a, R.id.rel_img_1));
        // the back button closes the form
        a.findViewById(R.id.rel_left).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pictureNamesSentForNoneToThreeImages() throws Exception {
        // Each round opens a new screen with n pictures; n = 0 checks that a form without pictures
        // sends all three picture fields as null.
        for (int n = 0; n <= 3; n++) {
            FeedBackActivity a = open();
            a.imagePaths.addAll(pictures(n));
            fill(a, "t" + n, "c", "n", "1");
            a.findViewById(R.id.txt_sure).performClick();
            // The server keeps every round's form, so after round n it holds n + 1 and get(n) is
            // this round's.
            int count = n + 1;
            Wait.until(() -> FeedbackEndpoints.feedbacks(server).size() == count && a.isFinishing());
            JSONObject form = FeedbackEndpoints.feedbacks(server).get(n);
            assertEquals("t" + n, form.getString("title"));
            for (int k = 1; k <= 3; k++) {
                String name = form.getString("picture_" + k);
                if (k <= n) {
                    // the name is the stored upload's address: it serves the picked file back
                    assertTrue(name, name.contains("/feed_back_"));
                    assertEquals("picture " + k, served(name));
                } else {
                    assertNull(form.getString("picture_" + k));
                }
            }
        }
    }
}
