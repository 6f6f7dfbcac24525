/*
 * Drives the points page of MainActivity against the API server: sign-in, the praise task,
 * redeeming rewards, the daily maximum of ad tasks, the binding of each task type to its row, and
 * a load asked for while another runs. setUp grants phone-state and location permissions, starts
 * MainActivity and waits until the points layout is visible, so the first load has finished before
 * a test begins. Tests read the page's text views and the server's user record, and call the click
 * listeners and the load runnable directly where a row or an answer must be set up by hand.
 */
package points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.activity.home.MainActivity;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.EarnPointsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.click.ButtonClickListener;
import app.note.mine.DialogActionListener;
import app.note.mine.IntegralLoadRunnable;
import item.TaskItem;
import testutil.ApiTest;
import testutil.Wait;
import util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class EarnPointsHolderTest extends ApiTest {
    private MainActivity activity;
    private EarnPointsHolder page;

    @Before
    public void setUp() throws Exception {
        UserSession.reload(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = activity.pointsPage;
        Wait.until(() -> page.pointsLayout.getVisibility() == View.VISIBLE);
    }

    private String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    private JSONObject user() {
        return server.users.get(App.config.userId);
    }

    @Test
    public void signInByAdPraiseAndRedeem() {
        // Each task adds to the integral on the server: sign-in adds 10 (0 to 10), the praise task
        // 20 more (10 to 30).
        assertEquals("0", text(page.integralText));
        assertEquals(activity.getString(R.string.continue_sign) + "(0/7)", text(page.signTitleText));
        page.signButton.performClick();
        Wait.until(() -> "10".equals(text(page.integralText)));
        assertEquals(activity.getString(R.string.continue_sign) + "(1/7)", text(page.signTitleText));
        // The sign-in runs through an ad, and the server keeps one entry in ad_info for it.
        assertEquals(1, user().getJSONArray("ad_info").size());

        page.praiseButton.performClick();
        Wait.until(() -> "30".equals(text(page.integralText)));
        // The praise task opens a VIEW intent whose data ends with the user's code from
        // PointsEndpoints.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().endsWith(api.PointsEndpoints.code(user())));

        // 30 points do not buy the 100-point reward; 150 do
        page.firstRewardButton.performClick();
        // The shortfall toast is checked right after the click, with no wait.
        assertEquals(activity.getString(R.string.integral_value_enough), ShadowToast.getTextOfLatestToast());
        user().put("integral", 150);
        // The integral is raised on the server by hand and load fetches it again, so the page
        // shows 150 before the second try.
        page.load();
        Wait.until(() -> "150".equals(text(page.integralText)));
        page.firstRewardButton.performClick();
        // 150 minus the reward's 100 leaves 50, and the redeemed list holds the reward's type
        // 10000.
        Wait.until(() -> "50".equals(text(page.integralText)));
        assertEquals(10000, user().getJSONArray("redeemed").getIntValue(0));
    }

    @Test
    public void aLoadAskedForWhileOneRunsRunsWhenItEnds() throws Exception {
        page.load();
        // the running load's answer waits on the main thread while the points change
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        user().put("integral", 70);
        // Asked for while the first answer is still unhandled; seeing 70 shows this load ran after
        // the first ended instead of being dropped.
        page.load();
        Wait.until(() -> "70".equals(text(page.integralText)));
    }

    @Test
    public void noAdAtOrAboveTheDailyMaximum() {
        Dialog before = ShadowDialog.getLatestDialog();
        // Done counts 7 and 8 against a maximum of 7: at and above the maximum neither listener
        // may open a dialog or start an ad.
        for (int done : new int[] {7, 8}) {
            EarnPointsBean bean = JSON.parseObject("{integral_type:100,currency_people:" + done + ",max_people:7}",
                    EarnPointsBean.class);
            new DialogActionListener(page, bean, 2).onClick(null);
            new ButtonClickListener(page, bean, 5).onClick(null);
        }
        // The condition holds at once, so this just idles the main looper once and runs whatever
        // the clicks posted before the checks.
        Wait.until(() -> true);
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(null, user().getJSONArray("ad_info"));
        // below the maximum the ad starts with its loading dialog
        EarnPointsBean open = JSON.parseObject("{integral_type:200,currency_people:6,max_people:7}", EarnPointsBean.class);
        new ButtonClickListener(page, open, 5).onClick(null);
        assertTrue(ShadowDialog.getLatestDialog() != before);
        // The ad then completes and the server records it in ad_info.
        Wait.until(() -> user().getJSONArray("ad_info") != null);
    }

    @Test
    public void typesAreBoundToTheirRows() {
        // The rows arrive out of order, so each must be placed by its integral_type and not its
        // position: the checks below map 100 to sign, 200 to invite, 300 to praise, 10000 to the
        // first reward and 10100 to the second.
        ApiResponse response = JSON.parseObject("{code:200,data:{integral:42,earn_list:["
                + "{integral_type:300,currency_people:0,max_people:1,add_integral_value:20},"
                + "{integral_type:400,currency_people:9,max_people:9,add_integral_value:99},"
                + "{integral_type:200,currency_people:10,max_people:10,add_integral_value:50},"
                + "{integral_type:100,currency_people:2,max_people:7,add_integral_value:10}],redeem_list:["
                + "{integral_type:10100,integral_sub_value:300},{integral_type:10200,integral_sub_value:1},"
                + "{integral_type:10000,integral_sub_value:100}]}}", new PointsResponseType());
        // The runnable applies the answer on the calling thread, so the checks need no wait.
        new IntegralLoadRunnable(page, new TaskItem(), response, 2).run();
        String point = activity.getString(R.string.point);
        assertEquals("42", text(page.integralText));
        assertEquals(activity.getString(R.string.continue_sign) + "(2/7)", text(page.signTitleText));
        assertEquals(point + "+10", text(page.signPointText));
        assertEquals(activity.getString(R.string.sign_in), text(page.signButton));
        // The invite row is full at 10 of 10, so its button reads finish, while sign at 2 of 7
        // keeps sign_in.
        assertEquals(activity.getString(R.string.invite_friends) + "(10/10)", text(page.inviteTitleText));
        assertEquals(point + "+50", text(page.invitePointText));
        assertEquals(activity.getString(R.string.finish), text(page.inviteButton));
        assertEquals(activity.getString(R.string.praise) + "(0/1)", text(page.praiseTitleText));
        assertEquals(point + "+20", text(page.praisePointText));
        assertEquals(activity.getString(R.string.reward) + "100" + point, text(page.firstRewardText));
        // The amount is preceded by a space in the reward text.
        assertTrue(text(page.firstRewardText).contains(" 100"));
        assertEquals(activity.getString(R.string.reward) + "300" + point, text(page.secondRewardText));
    }
}
