/*
 * Covers the account screens: changing the bound phone, the settings rows and their back buttons,
 * revoking the privacy agreement and cancelling an account. Tests that need a real user first log
 * in through LoginActivityTest.phoneLogin, then check results in the server's user map, in the
 * session CacheFiles reads back and in App.config. The helpers open an activity through setup(),
 * pop the class of the next started activity, and press the confirm button of an AppDialog.
 */
package com.oblatec.note.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.activity.LoginActivityTest;
import com.oblatec.note.activity.SplashActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.AccountEndpoints;
import dialog.AppDialog;
import storage.CacheFiles;
import testutil.ApiTest;
import testutil.Wait;
import util.DimensionUtils;
import util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest extends ApiTest {
    @Before
    public void setUp() throws Exception {
        UserSession.reload(false);
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls each see a new
     * start; with nothing started, getComponent is called on null and throws.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static void sure(AppDialog dialog) {
        dialog.contentView.findViewById(R.id.dialog_confirm_sure).performClick();
    }

    @Test
    public void changePhoneChecksTheCodeThenBindsTheNewPhone() {
        LoginActivityTest.phoneLogin(server, "13800138000");
        // Keeps the server's user object; the later checks read this same object and see the phone
        // the server writes into it.
        JSONObject user = server.users.get(App.config.userId);
        ChangePhoneActivity a = open(ChangePhoneActivity.class);
        a.findViewById(R.id.rel_sure).performClick();
        // Confirming with no new phone entered only toasts phone_is_empty.
        assertEquals(a.getString(R.string.phone_is_empty), ShadowToast.getTextOfLatestToast());
        a.phoneInput.setText("13600136000");
        a.sendCodeButton.performClick();
        // Waits until a code exists for the new phone and the resend countdown is running.
        Wait.until(() -> AccountEndpoints.smsCode(server, "13600136000") != null && !a.canResend);
        // The x prefix makes the code wrong, so the bound phone must stay the old one.
        a.codeInput.setText("x" + AccountEndpoints.smsCode(server, "13600136000"));
        a.findViewById(R.id.rel_sure).performClick();
        Wait.until(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800138000", user.getString("phone"));
        a.codeInput.setText(AccountEndpoints.smsCode(server, "13600136000"));
        a.findViewById(R.id.rel_sure).performClick();
        // The right code finishes the screen with RESULT_OK and updates both the server's and the
        // cached phone.
        Wait.until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13600136000", user.getString("phone"));
        assertEquals("13600136000", CacheFiles.read().phone);
        // After 60 s a code can be sent again
        Wait.until(() -> a.canResend && a.getString(R.string.send_sms).equals(a.sendCodeButton.getText().toString()), 70);
    }

    @Test
    public void settingsScreensAndTheirBackButtons() {
        SettingActivity s = open(SettingActivity.class);
        s.findViewById(R.id.rel_privacy_policy).performClick();
        // Each next() call consumes its intent, so every assertion sees only the start caused by
        // the row just clicked.
        assertEquals(PrivacyPolicyActivity.class.getName(), next(s));
        s.findViewById(R.id.rel_user_agreement).performClick();
        assertEquals(UserAgreementActivity.class.getName(), next(s));
        s.findViewById(R.id.rel_privacy_policy_setting).performClick();
        assertEquals(PrivacyPolicySettingActivity.class.getName(), next(s));

        AppPermissionSettingActivity permissions = open(AppPermissionSettingActivity.class);
        permissions.findViewById(R.id.rel_camera).performClick();
        // The camera row opens the system's app details settings rather than one of the app's
        // activities.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(permissions).getNextStartedActivity().getAction());

        IndividuationSettingActivity individuation = open(IndividuationSettingActivity.class);
        individuation.findViewById(R.id.switch_individuation_gd).performClick();
        individuation.findViewById(R.id.rel_left).performClick();
        // The lookup defaults to true, so false proves the gd switch and back press wrote the ADS
        // preference.
        assertFalse(individuation.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getBoolean(IndividuationSettingActivity.ADS, true));
        // A freshly opened screen shows the content switch selected.
        assertTrue(open(IndividuationSettingActivity.class).findViewById(R.id.switch_individuation_content).isSelected());

        for (Activity a : new Activity[] {s, individuation, open(UserAgreementActivity.class),
                open(PrivacyPolicySettingActivity.class)}) {
            a.findViewById(R.id.rel_left).performClick();
            assertTrue(a.getClass().getSimpleName(), a.isFinishing());
        }
    }

    @Test
    public void revokedAgreementIsAskedForAgainAtTheNextStart() {
        // Sets agree_privacy_agreement before the screen opens, so the revoke below has a stored
        // agreement to act on.
        DimensionUtils.saveString("agree_privacy_agreement", "100");
        PrivacyPolicySettingActivity a = open(PrivacyPolicySettingActivity.class);
        a.findViewById(R.id.rel_cancel).performClick();
        sure((AppDialog) ShadowDialog.getLatestDialog());
        // Confirming the revoke clears App.config and sends the app back to SplashActivity.
        assertNull(App.config);
        assertEquals(SplashActivity.class.getName(), next(a));
        SplashActivity splash = open(SplashActivity.class);
        // A new splash shows the agreement dialog again, titled with my_read_and_agree.
        AppDialog agreement = (AppDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        assertEquals(splash.getString(R.string.my_read_and_agree),
                ((TextView) agreement.contentView.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void cancelNoticeIsFilledAndConfirmingCancelsTheAccount() {
        LoginActivityTest.phoneLogin(server, "13800138000");
        String uuid = App.config.userId;
        SettingActivity s = open(SettingActivity.class);
        s.findViewById(R.id.rel_cancel).performClick();
        sure((AppDialog) ShadowDialog.getLatestDialog());
        assertEquals(CancelUserActivity.class.getName(), next(s));

        CancelUserActivity back = open(CancelUserActivity.class);
        back.findViewById(R.id.rel_left).performClick();
        assertTrue(back.isFinishing());
        CancelUserActivity notice = open(CancelUserActivity.class);
        TextView text = notice.findViewById(R.id.txt_content);
        // The phone 13800138000 appears masked as 138****8000: the first three and last four
        // digits kept, the four between replaced.
        Wait.until(() -> text.getText().toString().contains("(phone 138****8000), once the account is cancelled"));
        // its picture is the user's head image (the stand-in's 1 x 1 default head)
        ImageSpan head = ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class)[0];
        assertEquals(new Rect(0, 0, 1, 1), head.getDrawable().getBounds());
        // whose file the picture's address names as its path parameter
        assertTrue(new File(Uri.parse(head.getSource()).getQueryParameter("path")).isFile());
        notice.findViewById(R.id.rel_sure).performClick();
        // The notice's confirm posts back to the settings screen; idling its looper lets that run
        // and opens the final dialog.
        shadowOf(s.getMainLooper()).idle();
        // The notice hands the cancel back to the settings screen, whose last confirm sends it
        sure((AppDialog) ShadowDialog.getLatestDialog());
        Wait.until(() -> App.config == null);
        // The user is gone from the server and the local cache reads back null.
        assertFalse(server.users.containsKey(uuid));
        assertNull(CacheFiles.read());
        // The restart is awaited with peek, which leaves the intent for next() to read.
        Wait.until(() -> shadowOf(s).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), next(s));
    }
}
