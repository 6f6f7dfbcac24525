/*
 * Drives the profile page of MainActivity against the API server in one test: entering an
 * invitation code, the version check with its download and install, a new avatar, and closing the
 * update dialog. A new user made on the server acts as the inviter, and each result is read from
 * the page's text, App.config or a server record. openUpdateDialog clicks the version row, then
 * waits for a dialog other than the one shown before, since the dialog appears only after the
 * check answers.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.activity.home.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.PointsEndpoints;
import app.task.UiTask;
import testutil.ApiTest;
import testutil.Wait;
import util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class ProfileViewTest extends ApiTest {
    private MainActivity activity;
    private ProfileView mine;

    @Before
    public void setUp() throws Exception {
        UserSession.reload(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        mine = activity.minePage;
    }

    private Dialog openUpdateDialog() {
        Dialog before = ShadowDialog.getLatestDialog();
        mine.view.findViewById(R.id.rel_check_version).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void invitationCodeUpdateAvatarAndClose() throws Exception {
        // the invitation code: an empty one is refused, the inviter's code is taken
        JSONObject inviter = server.newUser();
        inviter.put("name", "Ann");
        mine.view.findViewById(R.id.rel_invitation_code).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // Confirming with the field still empty gives the required toast and leaves the dialog
        // open for the code.
        input.findViewById(R.id.input_dialog_confirm).performClick();
        assertEquals(activity.getString(R.string.hint_invitation_code_required), ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.edt_content)).setText(PointsEndpoints.code(inviter));
        input.findViewById(R.id.input_dialog_confirm).performClick();
        TextView people = mine.view.findViewById(R.id.txt_invite_people);
        Wait.until(() -> "Ann".equals(people.getText().toString()));
        assertEquals(PointsEndpoints.code(inviter), App.config.invitePeopleCode);
        // The inviter's record counts one invite, and the input dialog closes once the code is
        // taken.
        assertEquals(1, inviter.getIntValue("invited"));
        assertFalse(input.isShowing());

        // the version check offers the newer version; its APK downloads with progress and installs
        Dialog update = openUpdateDialog();
        update.findViewById(R.id.txt_now_update).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        // The install intent carries the APK mime type and points at the downloaded 64 KiB file,
        // and the progress bar ends at 100.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(64 * 1024, new File(install.getData().getPath()).length());
        assertEquals(100, mine.progressBar.getProgress());
        assertFalse(update.isShowing());

        // a picked picture becomes the avatar on the server
        File picture = new File(activity.getCacheDir(), "face.png");
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Runs the picked-file task directly instead of going through a picker; the upload is done
        // once App.config has an avatar URL, which must equal the one on the server.
        new UiTask(mine, picture, 3).run();
        Wait.until(() -> App.config.avatarUrl != null);
        assertEquals(App.config.avatarUrl, server.users.get(App.config.userId).getString("myheadimgurl"));

        // close ends the update dialog without a download
        Dialog again = openUpdateDialog();
        // Closing with img_cancel ends the dialog at once, and no install intent follows.
        again.findViewById(R.id.img_cancel).performClick();
        assertFalse(again.isShowing());
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
    }
}
