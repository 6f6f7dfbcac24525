/*
 * Feeds batches of in-app ad messages to InAppAdConnect and checks which event codes are reported
 * for which message ids. Reports go to a local ReportServer whose URL replaces AdEventReporter's
 * report URL. Messages are built as JSON and grouped by style. The tests cover a batch moving past
 * a refused message, the last message of a queue being exposed, and a busy style dropping a new
 * batch unless its current batch has been waiting too long.
 */
package cn.jpush.android.inappqueue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import cn.jpush.android.frequency.FrequencyLimiter;
import cn.jpush.android.inapp.InAppAdTask;
import cn.jpush.android.report.AdEventReporter;
import cn.jpush.android.stub.ReportServer;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class InAppAdConnectTest {

    private ReportServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new ReportServer(0);
        // This is a static field, so it stays set after the test. Each setUp overwrites it with
        // that test's own server.
        AdEventReporter.reportUrl = server.url("/report");
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Wait.settled();
        server.stop();
    }

    private void receive(int style, String... messages) {
        StringBuilder batch = new StringBuilder("[");
        for (String message : messages) {
            // Text after the first ';' is raw JSON appended after show_duration, so it must start
            // with a comma. For example, a1;,"pos_id":"p" with style 31 gives
            // {"msg_id":"a1","style":31,"show_duration":5,"pos_id":"p"}.
            String[] idAndMore = message.split(";", 2);
            batch.append(batch.length() > 1 ? "," : "").append("{\"msg_id\":\"").append(idAndMore[0])
                    .append("\",\"style\":").append(style).append(",\"show_duration\":5")
                    .append(idAndMore.length > 1 ? idAndMore[1] : "").append('}');
        }
        InAppAdConnect.getInstance().receiveInAppMessages(context, batch.append(']').toString());
    }

    /** Job 19: one message at a time; a refused one (status 0) moves on, the exposed one (3) ends the style. */
    @Test
    public void batchRunsUntilOneIsExposed() throws Exception {
        // The show recorded on "p" makes a1, with pos_limit_count 1, fail its frequency check,
        // which is reported as 1332 below.
        FrequencyLimiter.recordShow(context, "p");
        receive(31, "a1;,\"pos_id\":\"p\",\"pos_limit_count\":1", "a2", "a3");
        // A 1474 report naming all three ids comes first. Then a1 is reported with 1332 and a2
        // with 1446, and a3's 1444 report must not carry a2.
        assertNotNull(server.await(5000, "\"code\":1474", "a1", "a2", "a3"));
        assertNotNull(server.await(5000, "\"code\":1332", "a1"));
        assertNotNull(server.await(5000, "\"code\":1446", "a2"));
        assertFalse(server.await(5000, "\"code\":1444", "a3").contains("a2"));
    }

    @Test
    public void exposedLastOfQueueIsReported1478() throws Exception {
        receive(32, "b1");
        assertNotNull(server.await(5000, "\"code\":1478", "b1"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void busyStyleDropsNewBatchUnlessTimedOut() throws Exception {
        // A delay of 30 keeps style 33 busy with c1, so d1 arriving in the meantime is reported
        // with 1445.
        receive(33, "c1;,\"delay_duration\":30", "c2");
        assertNotNull(server.await(5000, "\"code\":1446", "c1"));
        receive(33, "d1");
        assertNotNull(server.await(5000, "\"code\":1445", "d1"));

        // Moving c1's receive time back a minute lets the next batch replace the busy one. c2,
        // still waiting, is reported with 1477, and e1 with 1478.
        Field tasks = InAppAdConnect.class.getDeclaredField("styleTasks");
        tasks.setAccessible(true);
        ((Map<Integer, Map<String, InAppAdTask>>) tasks.get(InAppAdConnect.getInstance())).get(33).get("c1")
                .getMessage().receiveTime -= 60_000;
        receive(33, "e1");
        assertNotNull(server.await(5000, "\"code\":1477", "c2"));
        assertNotNull(server.await(5000, "\"code\":1478", "e1"));
    }
}
