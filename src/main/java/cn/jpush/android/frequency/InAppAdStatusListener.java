package cn.jpush.android.frequency;

import android.content.Context;

import cn.jpush.android.core.AdRunnable;
import cn.jpush.android.inappbase.InAppAdTaskBase;
import cn.jpush.android.message.InAppMessage;
import cn.jpush.android.report.AdEventReporter;
import cn.jpush.android.thread.AdThreadPool;

/**
 * Takes a started message through the frequency check: a refused message is reported with the
 * check's code and ends (status 0); an allowed one is shown (status 2) after its delay.
 */
public class InAppAdStatusListener extends AdRunnable {

    private final Context context;
    private final InAppMessage message;
    private final InAppAdTaskBase task;

    public InAppAdStatusListener(Context context, InAppMessage message, InAppAdTaskBase task) {
        this.context = context;
        this.message = message;
        this.task = task;
    }

    @Override
    public void execute() {
        // Any non-zero code refuses the message and is reported exactly as the check gave it.
        int code = new InAppFrequencyHelper(false).checkFrequency(context, message);
        if (code != 0) {
            AdEventReporter.reportStatus(context, message.messageId, code, 0);
            task.onInAppStatusChanged(context, message, 0);
            return;
        }
        // The delay is in seconds and is multiplied as a long: 3 becomes 3000 ms.
        AdThreadPool.schedule(() -> task.onInAppStatusChanged(context, message, 2), message.delayDuration * 1000L);
    }
}
