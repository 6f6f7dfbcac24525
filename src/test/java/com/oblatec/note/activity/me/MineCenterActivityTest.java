/*
 * Drives the personal-center activity against the API server that ApiTest starts, after the phone
 * login in setUp, and checks both the server's user record and the app's config and cache file
 * after each action. The tests click a row, take the dialog it opened from ShadowDialog and press
 * a control inside it. Wait.until then idles the main looper until the results of the worker
 * threads arrive. One test runs nickname, sex, avatar and the WeChat bind in order; the others
 * cover the nickname input checks, a bind callback with no config, and logout.
 */
package com.oblatec.note.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.activity.LoginActivityTest;
import com.oblatec.note.response.NormalNoteBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.note.mine.WechatAuthCallback;
import dialog.AppDialog;
import storage.CacheFiles;
import storage.NoteStorage;
import testutil.ApiTest;
import testutil.Wait;
import util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class MineCenterActivityTest extends ApiTest {
    private JSONObject user;
    private MineCenterActivity mine;

    @Before
    public void setUp() throws Exception {
        UserSession.reload(false);
        LoginActivityTest.phoneLogin(server, "13800138000");
        // This is the server's own record object, so later reads of it see what requests changed,
        // and fields the test puts into it are what the server answers with.
        user = server.users.get(App.config.userId);
        mine = Robolectric.buildActivity(MineCenterActivity.class).setup().get();
    }

    /**
     * Returns the latest dialog shown, which is the one the click opened only if the click shows
     * it synchronously; the cast throws ClassCastException when that dialog is not an AppDialog.
     */
    static AppDialog click(Activity a, int id) {
        a.findViewById(id).performClick();
        return (AppDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Types name and confirms, then returns the dialog whether it closed or not, so a caller can
     * check if it stayed open.
     */
    private AppDialog nicknameDialog(String name) {
        AppDialog dialog = click(mine, R.id.rel_name);
        ((EditText) dialog.contentView.findViewById(R.id.edt_content)).setText(name);
        dialog.contentView.findViewById(R.id.input_dialog_confirm).performClick();
        return dialog;
    }

    @Test
    public void nicknameSexAvatarAndWechatBind() throws Exception {
        // Put on the server record before the rename, so the user info the rename answers with
        // carries it back to App.config and the cache file.
        user.put("invite_people_name", "Ann");
        nicknameDialog("Neo");
        Wait.until(() -> "Neo".equals(user.getString("name"))
                && "Neo".equals(((TextView) mine.findViewById(R.id.txt_nick_name)).getText().toString()));
        // the user info the server answers with is kept
        assertEquals("Ann", App.config.invitePeopleName);
        assertEquals("Ann", CacheFiles.read().invitePeopleName);
        // Pressing the photo_choose_camera entry of the sex dialog ends with Male stored on the
        // server.
        click(mine, R.id.rel_sex).contentView.findViewById(R.id.photo_choose_camera).performClick();
        Wait.until(() -> "Male".equals(user.getString("sex")));

        // Three bytes make a file the picker result can point at; its path goes back as the
        // select_result extra of the started activity's result.
        File picture = new File(App.context.getCacheDir(), "head.png");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        click(mine, R.id.rel_avatar);
        Intent started = shadowOf(mine).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        shadowOf(mine).receiveResult(started, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // The stored URL must lie under /file_store/ and equal the avatar URL in the cache file,
        // so both the upload and the user info update have to finish.
        Wait.until(() -> user.getString("myheadimgurl").contains("/file_store/")
                && user.getString("myheadimgurl").equals(CacheFiles.read().avatarUrl));

        // The bind exchanges a WeChat code on the server, which stores the open_id it gets; the
        // Finished toast shows the app handled the answer.
        click(mine, R.id.rel_wx);
        Wait.until(() -> user.getString("open_id") != null && "Finished".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyNicknameIsRejectedAndUnchangedOneSendsNothing() {
        // The local nickname is set to what the second attempt types, so that confirm is an
        // unchanged name.
        App.config.nickname = "Neo";
        AppDialog dialog = nicknameDialog("");
        assertEquals(mine.getString(R.string.hint_required_field), ShadowToast.getTextOfLatestToast());
        // The count is read after the empty attempt, so only a dialog opened by the unchanged
        // confirm could raise it.
        int dialogs = AppDialog.count;
        ((EditText) dialog.contentView.findViewById(R.id.edt_content)).setText("Neo");
        dialog.contentView.findViewById(R.id.input_dialog_confirm).performClick();
        shadowOf(mine.getMainLooper()).idle();
        // No loading dialog, the input stays open and the server keeps its name
        assertEquals(dialogs, AppDialog.count);
        assertTrue(dialog.isShowing());
        // The login created this user with an empty name, and nothing since has changed it.
        assertEquals("", user.getString("name"));
    }

    @Test
    public void wechatBindThatCannotBeSignedClosesItsDialog() {
        SendAuth.Resp ok = new SendAuth.Resp();
        ok.code = "code";
        int dialogs = AppDialog.count;
        // With no config the request cannot be signed; the callback must then toast param_err and
        // leave AppDialog.count where it was.
        App.config = null;
        new WechatAuthCallback(mine).onResult(ok);
        shadowOf(mine.getMainLooper()).idle();
        assertEquals(mine.getString(R.string.param_err), ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, AppDialog.count);
    }

    @Test
    public void logoutWipesNotesConfigAndRestarts() {
        NormalNoteBean note = new NormalNoteBean();
        note.setUser_uuid(App.config.userId);
        // Stored under the logged-in user's id, so the count after logout shows the note was
        // deleted.
        NoteStorage.insert(note, "n1");
        // The logout confirm acts synchronously: the checks follow without a wait.
        click(mine, R.id.rel_ex_login).contentView.findViewById(R.id.dialog_confirm_sure).performClick();
        assertNull(App.config);
        assertNull(CacheFiles.read());
        assertEquals(0, NoteStorage.countNotes(user.getString("user_uuid")));
        Intent restart = shadowOf(mine).getNextStartedActivity();
        assertNotNull(restart);
        // The restart must target the launch activity of the app's own package.
        assertEquals(mine.getPackageManager().getLaunchIntentForPackage(mine.getPackageName()).getComponent(),
                restart.getComponent());
    }
}
