/*
 * Passes monitor links through MonitorLinkReporter to a local ReportServer and checks the exact
 * request lines that arrive. Type 1 links must arrive untouched. Type 2 links must have their
 * placeholders replaced, either by event values or by defaults. Each test gets a fresh server
 * created with port 0.
 */
package cn.jpush.android.ac;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import cn.jpush.android.stub.ReportServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class MonitorLinkReporterTest {

    /**
     * Four placeholders share one query string, so a single request line shows which of them were
     * replaced and which were kept.
     */
    private static final String PLACEHOLDERS = "?a=__ACTION_ID__&d=__IMPRESSION_DURATION__&x=__DOWN_X__&y=__UP_Y__";
    private ReportServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new ReportServer(0);
    }

    @After
    public void tearDown() {
        // Background sends are given time to finish before the server stops, so a late request
        // does not hit a closed server.
        Wait.settled();
        server.stop();
    }

    /** Job 20: every link of the list is sent, type 1 as given, type 2 with unset values filled in. */
    @Test
    public void reportListSendsEachLink() throws Exception {
        ArrayList<MonitorLinkInfo> links = new ArrayList<MonitorLinkInfo>();
        links.add(new MonitorLinkInfo().setLinkType(1).setMonitorLink(server.url("/one" + PLACEHOLDERS)));
        links.add(new MonitorLinkInfo().setLinkType(2).setMonitorLink(server.url("/two" + PLACEHOLDERS)));
        MonitorLinkReporter.reportList(context, links);
        assertNotNull(server.await(5000, "GET /one" + PLACEHOLDERS));
        // With no event values set, the type 2 link keeps __ACTION_ID__ but gets 0 for the
        // duration and -1 for both coordinates.
        assertNotNull(server.await(5000, "GET /two?a=__ACTION_ID__&d=0&x=-1&y=-1"));
    }

    @Test
    public void typeTwoFillsPlaceholders() throws Exception {
        MonitorLinkReporter.reportEvent(context, new MonitorLinkEvent().setLinkType(2)
                .setMonitorLink(server.url("/click" + PLACEHOLDERS)).setTransferType(2).setExposureDuration(1500)
                .setTouchCoordinate(new TouchCoordinate().setTouchDownX(7).setTouchUpY(9)));
        // Transfer type 2 fills the action id, 1500 fills the duration, and the touch-down X and
        // touch-up Y fill x and y.
        assertNotNull(server.await(5000, "GET /click?a=2&d=1500&x=7&y=9"));
    }
}
