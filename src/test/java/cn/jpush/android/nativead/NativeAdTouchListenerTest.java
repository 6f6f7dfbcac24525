/*
 * Drives NativeAdTouchListener with synthetic down and up touch pairs on a plain View and checks
 * two effects of a tap: the app's onAdClicked callback and the HTTP requests that reach a local
 * ReportServer. The reporter's static report address and the monitor link both point at that
 * server, so every request the listener makes can be awaited there. A second, wider tap then
 * checks that no further click is counted.
 */
package cn.jpush.android.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import cn.jiguang.union.ads.nativ.api.JNativeAd;
import cn.jiguang.union.ads.nativ.callback.OnNativeAdEventListener;
import cn.jpush.android.message.InAppMessage;
import cn.jpush.android.nativedata.NativeAdData;
import cn.jpush.android.report.AdEventReporter;
import cn.jpush.android.stub.ReportServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTouchListenerTest {

    /**
     * Sends one ACTION_DOWN at fromX and one ACTION_UP at toX, both at y 5, so only the horizontal
     * distance between them varies.
     */
    private static void tap(NativeAdTouchListener listener, View view, int fromX, int toX) {
        listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 5, 0));
        listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 5, 0));
    }

    /** Job 21: a tap is a click, told to the app and reported; a move of 10 px is none. */
    @Test
    public void tapIsClickedAndReported() throws Exception {
        ReportServer server = new ReportServer(0);
        AdEventReporter.reportUrl = server.url("/report");
        Context context = RuntimeEnvironment.getApplication();
        InAppMessage entity = new InAppMessage();
        entity.messageId = "n1";
        entity.clickInfo = "ci";
        // Set 3000 ms in the past so the report awaited below can expect a duration of 3.
        entity.exposureTime = System.currentTimeMillis() - 3000;
        entity.monitorLinks = new JSONArray().put(new org.json.JSONObject().put("type", 2)
                .put("link", server.url("/m?a=__ACTION_ID__&x=__DOWN_X__&u=__UP_X__")));
        final List<JNativeAd> clicked = new ArrayList<JNativeAd>();
        NativeAdTouchListener listener = new NativeAdTouchListener(context, new NativeAdData(1, entity),
                new OnNativeAdEventListener() {
                    @Override
                    public void onAdClicked(View view, JNativeAd ad) {
                        clicked.add(ad);
                    }
                });
        View view = new View(context);

        // Moves 14 - 5 = 9 px, which the listener counts as a click.
        tap(listener, view, 5, 14);
        assertEquals(1, clicked.size());
        assertNotNull(server.await(5000, "GET /m?a=1&x=5&u=14"));
        assertNotNull(server.await(5000, "\"code\":24000", "n1", "\"duration\":3", "\"use_monitor_link\":1"));
        assertNotNull(server.await(5000, "\"code\":24001", "\"click_info\":\"ci\""));

        // Moves 15 - 5 = 10 px, which is not a click, so the count stays at 1.
        tap(listener, view, 5, 15);
        assertEquals(1, clicked.size());
        Wait.settled();
        server.stop();
    }
}
