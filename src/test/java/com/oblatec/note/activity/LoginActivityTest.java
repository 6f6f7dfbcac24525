/*
 * Exercises LoginActivity's phone and WeChat sign-ins against the server inherited from ApiTest,
 * reading issued SMS codes back through AccountEndpoints instead of a phone. Success is judged by
 * waiting until App.config carries the expected user and the activity has started MainActivity;
 * phoneLogin packs that path so other tests can log in first. Failure paths check what the screen
 * shows: a toast, the send button's text and canSendSms.
 */
package com.oblatec.note.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.activity.home.MainActivity;
import com.oblatec.note.response.NormalNoteBean;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.NormalNoteRequest;
import com.oblatec.note.resquest.SmsRequest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.AccountEndpoints;
import api.ApiServer;
import app.task.WechatLoginCallback;
import dialog.AppDialog;
import storage.CacheFiles;
import storage.NoteStorage;
import testutil.ApiTest;
import testutil.Wait;
import util.ToastUtils;
import util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ApiTest {
    @Before
    public void setUp() throws Exception {
        UserSession.reload(false);
    }

    /**
     * Logs in with phone: asks for the code with the send button's request (without its 60 s
     * countdown, which phoneLoginWithCountdownSyncsTheGuestsNotes waits out), enters it on the
     * login screen and waits for the main screen.
     */
    public static LoginActivity phoneLogin(ApiServer server, String phone) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ToastUtils.post(ApiBaseRequest.instance(new SmsRequest(phone, 100), "/note_app/users/send_sms"));
        a.phoneInput.setText(phone);
        // The code is read from what the server issued for this phone, so the login sends exactly
        // that value.
        a.codeInput.setText(AccountEndpoints.smsCode(server, phone));
        a.findViewById(R.id.rel_login).performClick();
        // Both must hold: App.config switched to this phone, and MainActivity started.
        Wait.until(() -> App.config != null && phone.equals(App.config.phone) && startedMain(a));
        return a;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each poll consumes one start; an
     * activity other than MainActivity is dropped and a later poll looks at the next one.
     */
    private static boolean startedMain(LoginActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void phoneLoginWithCountdownSyncsTheGuestsNotes() {
        String guest = App.config.userId;
        for (String title : new String[] {"first", "second"}) {
            NormalNoteBean note = new NormalNoteBean();
            note.setNote_title(title);
            note.setCreated_date(new Date());
            note.list_to_content();
            // Saves two notes on the server under the guest before login, which the sync after
            // login must bring into the local store.
            ToastUtils.post(ApiBaseRequest.instance(new NormalNoteRequest(note), "/note_app/note/add_or_update_note"));
        }
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.phoneInput.setText("13800138000");
        a.sendCodeButton.performClick();
        // The countdown has begun once the text ends in s; the regex below wants the sent text, a
        // space and a count of seconds, such as "... 59s".
        Wait.until(() -> a.sendCodeButton.getText().toString().endsWith("s"));
        assertTrue(a.sendCodeButton.getText().toString().startsWith(a.getString(R.string.already_send_sms)));
        assertTrue(a.sendCodeButton.getText().toString().matches(".+ \\d+s"));
        String code = AccountEndpoints.smsCode(server, "13800138000");
        assertFalse(a.canSendSms);
        a.sendCodeButton.performClick();
        // Idling runs anything the click posted, so a second request, if one were sent, would
        // reach the server before the codes are compared.
        shadowOf(a.getMainLooper()).idle();
        // No second request while the countdown runs: the code sent first still stands
        assertEquals(code, AccountEndpoints.smsCode(server, "13800138000"));
        a.codeInput.setText(code);
        a.findViewById(R.id.rel_login).performClick();
        Wait.until(() -> App.config != null && "13800138000".equals(App.config.phone) && startedMain(a));
        // The guest carries on as that phone's user, its two notes synced into the local store
        assertEquals(guest, App.config.userId);
        assertEquals(2, NoteStorage.countNotes(guest));
        assertEquals("13800138000", CacheFiles.read().phone);
        // After 60 s a code can be sent again
        Wait.until(() -> a.canSendSms && a.getString(R.string.send_sms).equals(a.sendCodeButton.getText().toString()), 70);
    }

    @Test
    public void wechatLoginThroughTheSignInStandIn() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.rel_wx).performClick();
        Wait.until(() -> startedMain(a));
        // The server's record for the signed-in user must carry an open_id, and the cached token
        // must equal App.config's.
        JSONObject user = server.users.get(App.config.userId);
        assertNotNull(user.getString("open_id"));
        assertEquals(App.config.token, CacheFiles.read().token);
    }

    @Test
    public void wechatRefusalShowsItsMessageAndSendsNothing() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SendAuth.Resp refused = new SendAuth.Resp();
        refused.errCode = -4;
        // AppDialog.count is taken before the callback; an equal count afterwards shows the
        // refusal opened no dialog.
        int dialogs = AppDialog.count;
        // The response is handed straight to WechatLoginCallback, without pressing the WeChat
        // button.
        new WechatLoginCallback(a).onResult(refused);
        assertEquals("-4用户拒绝授权", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, AppDialog.count);
    }

    @Test
    public void smsRequestWithoutAnAnswerLetsTheCodeBeSentAgain() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Replaces the send_sms handler with a 200 reply whose body is empty.
        server.raw("/note_app/users/send_sms", exchange -> ApiServer.send(exchange, 200, new byte[0]));
        a.phoneInput.setText("13800138000");
        a.sendCodeButton.performClick();
        Wait.until(() -> a.canSendSms);
        shadowOf(a.getMainLooper()).idle();
        // The failed request toasts net_error and puts the button's text back to send_sms.
        assertEquals(a.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertEquals(a.getString(R.string.send_sms), a.sendCodeButton.getText().toString());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String guest = App.config.userId;
        a.phoneInput.setText("13700137000");
        // The server never issued this code, so the login is refused and App.config keeps the
        // guest's id.
        a.codeInput.setText("000000x");
        a.findViewById(R.id.rel_login).performClick();
        Wait.until(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(guest, App.config.userId);
    }
}
