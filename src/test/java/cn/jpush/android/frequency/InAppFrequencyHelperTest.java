/*
 * Checks the result codes InAppFrequencyHelper.checkFrequency returns as a message's limits
 * change, against one show recorded for position "p". The checks run in sequence in one test and
 * share that stored show, so each assert depends on the fields set before it.
 */
package cn.jpush.android.frequency;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import cn.jpush.android.message.InAppMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InAppFrequencyHelperTest {

    @Test
    public void limitsGiveTheirCodes() {
        Context context = RuntimeEnvironment.getApplication();
        InAppFrequencyHelper helper = new InAppFrequencyHelper(false);
        InAppMessage message = new InAppMessage();
        message.limitCount = 1;
        message.limitInterval = 60;
        // No show has been recorded yet, so a limit of one per 60 passes with 0.
        assertEquals(0, helper.checkFrequency(context, message));

        FrequencyLimiter.recordShow(context, "p");
        // After one recorded show, limitCount 1 gives 1202 and limitCount 2 gives 1203. A helper
        // built with true returns 0 for the same message.
        assertEquals(1202, helper.checkFrequency(context, message));
        message.limitCount = 2;
        assertEquals(1203, helper.checkFrequency(context, message));
        assertEquals(0, new InAppFrequencyHelper(true).checkFrequency(context, message));

        message.limitInterval = 0;
        message.posId = "p";
        message.positionLimitCount = 1;
        // With the message interval set to 0, the position limits of "p" decide: a count of 1
        // gives 1332, and an interval of 60 alone gives 1333. Position "q" has no recorded show
        // and passes.
        assertEquals(1332, helper.checkFrequency(context, message));
        message.positionLimitCount = 0;
        message.positionLimitInterval = 60;
        assertEquals(1333, helper.checkFrequency(context, message));
        message.posId = "q";
        assertEquals(0, helper.checkFrequency(context, message));

        // A null context returns 1269 even for this message, which passes when a context is given.
        assertEquals(1269, helper.checkFrequency(null, message));
    }
}
