/*
 * Robolectric tests of the reward ad flow against the ApiTest server. Each test opens a guest
 * session and a MainActivity, then drives RewardAdManager or its listeners and result handlers
 * directly. Each test checks the ordered calls recorded by callback and the ad reports the server
 * stored under the user's ad_info. In those reports, result 100 marks a success and 200 a failure,
 * and ad_channel, 100 or 200, tells the two ad platforms apart.
 */
package app.ads.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.activity.home.MainActivity;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import callback.ResultCallback;
import dialog.AppDialog;
import dialog.LoadingDialog;
import points.EarnPointsLoader;
import testutil.ApiTest;
import testutil.Wait;
import util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerTest extends ApiTest {
    /**
     * Granted only in bothPlatformsPlayAndReportSuccess. The other tests run without these
     * permissions, which missingPermissionReports10005AndCancels depends on.
     */
    private static final String[] AD_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
    private MainActivity activity;
    private final List<String> calls = new ArrayList<>();
    /**
     * Each callback is recorded as one string in call order, so a whole sequence can be checked
     * against calls.toString().
     */
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onResult(Object result) {
            calls.add("result " + result);
        }

        @Override
        public void onEvent(String event, Map<String, Object> params) {
            calls.add("event " + event);
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }
    };

    @Before
    public void setUp() throws Exception {
        // Runs synchronously, so App.config holds the session before the activity is built and
        // before reports looks up App.config.userId.
        UserSession.reload(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private JSONArray reports(int count) {
        // Reports reach the server asynchronously, so this waits until at least count entries
        // exist and then reads the list again. More than count entries can be returned.
        Wait.until(() -> {
            JSONArray list = server.users.get(App.config.userId).getJSONArray("ad_info");
            return list != null && list.size() >= count;
        });
        return server.users.get(App.config.userId).getJSONArray("ad_info");
    }

    @Test
    public void bothPlatformsPlayAndReportSuccess() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AD_PERMISSIONS);
        RewardAdManager.showRewardAd(callback);
        // Each show is awaited before the next one starts, so the second show begins only after
        // the first has answered.
        Wait.until(() -> calls.size() == 1);
        RewardAdManager.showRewardAd(callback);
        Wait.until(() -> calls.size() == 2);
        assertEquals("[result success, result success]", calls.toString());
        // The two shows must cover both channels, 100 and 200, with one report each; the set
        // ignores which came first.
        Set<Integer> channels = new HashSet<>();
        for (Object o : reports(2)) {
            JSONObject report = (JSONObject) o;
            assertEquals(100, report.getIntValue("result"));
            assertEquals(200, report.getIntValue("ad_type"));
            assertEquals(App.config.userId, report.getString("user_uuid"));
            channels.add(report.getIntValue("ad_channel"));
        }
        assertEquals(Set.of(100, 200), channels);
    }

    @Test
    public void missingPermissionReports10005AndCancels() {
        // Without the permissions, the cancel is recorded at once, with no wait, while the failure
        // report still goes to the server.
        RewardAdManager.showRewardAd(callback);
        assertEquals("[cancel]", calls.toString());
        JSONObject report = reports(1).getJSONObject(0);
        assertEquals(200, report.getIntValue("result"));
        assertTrue(report.getString("msg").contains("error code: 10005"));

        // the points page asks for the permission instead
        new EarnPointsLoader(activity.pointsPage).onCancel();
        // Cancelling on the points page shows a confirm dialog, and confirming it requests
        // READ_PHONE_STATE as the first permission.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf((Activity) activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void gdtAdNoLongerValidWhenLoadedEndsAsAFailure() {
        // Dialog count before the loading dialog opens. After the failure the count must be back
        // at this value, which shows that the loading dialog was closed.
        int dialogs = AppDialog.count;
        LoadingDialog loading = LoadingDialog.create(activity, 2);
        loading.show();
        GdtRewardAdListener listener = new GdtRewardAdListener(new GdtRewardResultHandler(loading, callback));
        // an ad whose load event arrives while it is not valid (it has not been shown)
        Logger.rewardVideoAd = new RewardVideoAD(activity, "YOULIANGHUI_REWARD_VIDEO_POS_ID", listener);
        // The load event is fired by hand on an ad that was never shown. Idling the main looper
        // then runs whatever the handler posted.
        listener.onADLoad();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(dialogs, AppDialog.count);
        assertEquals(1, calls.size());
        assertTrue(calls.get(0).startsWith("event "));
        assertEquals(200, reports(1).getJSONObject(0).getIntValue("result"));
    }

    @Test
    public void failuresReportCode200AndSuccessCode100() {
        // adType is static and is set before each handler runs. The failure is later found by
        // ad_channel 200 and the success is asserted at 100, so a report's channel follows adType
        // at report time.
        RewardAdManager.adType = 200;
        new GdtRewardAdListener(new GdtRewardResultHandler(LoadingDialog.create(activity, 2), callback))
                .onError(new AdError(5004, "no fill"));
        RewardAdManager.adType = 100;
        new RewardResultHandler(LoadingDialog.create(activity, 2), callback).onSuccess();
        // Both callbacks arrive synchronously: the failure as an event named by the error message,
        // the success as a result.
        assertEquals("[event no fill, result success]", calls.toString());
        JSONArray reports = reports(2);
        Wait.until(() -> reports.size() == 2);
        // The order of reports on the server is not fixed, so the failure is picked by its channel
        // and the success is the other entry.
        JSONObject failed = reports.getJSONObject(0).getIntValue("ad_channel") == 200 ? reports.getJSONObject(0) : reports.getJSONObject(1);
        JSONObject succeeded = failed == reports.getJSONObject(0) ? reports.getJSONObject(1) : reports.getJSONObject(0);
        assertEquals(200, failed.getIntValue("result"));
        // Failure messages take the form onError, error code: N, error msg: M; here N is 5004 and
        // M is no fill.
        assertEquals("onError, error code: 5004, error msg: no fill", failed.getString("msg"));
        assertEquals(100, succeeded.getIntValue("result"));
        assertEquals(100, succeeded.getIntValue("ad_channel"));
    }
}
