/*
 * Runs in-app messages one at a time per style. receiveInAppMessages parses a batch and stores it
 * as that style's queue, provided no queue, task or displayed ad of the style is active, or the
 * active one has timed out. It then starts the batch's first message. Each started message becomes
 * an InAppAdTask whose status updates return through AdMessageHandler on a dedicated looper
 * thread. Status 0 moves on to the next queued message; status 3 reports what remains and drops
 * the whole style. Each change to styleQueues, styleTasks or a queue list happens inside a
 * synchronized method of the singleton.
 */
package cn.jpush.android.inappqueue;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.core.Logger;
import cn.jpush.android.inapp.InAppAdTask;
import cn.jpush.android.frequency.InAppAdDisplayManager;
import cn.jpush.android.message.InAppMessage;
import cn.jpush.android.report.AdEventReporter;
import cn.jpush.android.runtime.AppRuntimeState;
import cn.jpush.android.stat.AdStatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class InAppAdConnect {

    /**
     * Per style, the task currently running, keyed by message id; startNextAd always puts a map
     * with exactly one entry.
     */
    private ConcurrentHashMap<Integer, HashMap<String, InAppAdTask>> styleTasks;
    /**
     * Per style, the messages still waiting; the head is removed as each one starts.
     */
    private ConcurrentHashMap<Integer, List<InAppMessage>> styleQueues;
    private AdMessageHandler handler;

    /**
     * If the looper thread cannot be created, updates fall back to the main looper instead of
     * leaving handler null.
     */
    private InAppAdConnect() {
        try {
            styleTasks = new ConcurrentHashMap<Integer, HashMap<String, InAppAdTask>>();
            styleQueues = new ConcurrentHashMap<Integer, List<InAppMessage>>();
            handler = new AdMessageHandler(createHandlerLooper());
        } catch (Throwable e) {
            Logger.warn(TAG, "create handler failed,error: " + e.getMessage());
            handler = new AdMessageHandler(Looper.getMainLooper());
        }
    }

    // 根据正在处理的队列中的message判断队列是否超时
    private boolean isQueueTimeout(int style) {
        // The message being judged is the running task's message, or the queue head when no task
        // exists; with neither, the queue counts as not timed out.
        HashMap<String, InAppAdTask> dealingQueue = styleTasks.get(style);
        List<InAppMessage> queue = getStyleQueue(style);
        InAppMessage curDealMessage = null;
        if (dealingQueue == null) {
            if (queue != null && queue.size() != 0) {
                curDealMessage = queue.get(0);
            } else {
                Logger.debug(TAG, "isQueueTimeout - dealt queue is null");
                return false;
            }
        } else {
            // Reads the single entry that startNextAd stores for the style.
            curDealMessage = dealingQueue.values().iterator().next().getMessage();
        }
        if (curDealMessage.fixedStyle) {
            Logger.debug(TAG, "isQueueTimeout - fixed style no timeout, style: " + style);
            return false;
        }
        // Allows show time plus delay plus a 10 s margin, measured from receipt. Example:
        // showDuration 5 and delayDuration 2 give 5000 + 2000 + 10000 = 17000 ms, so the queue
        // times out once more than 17 s have passed since receiveTime.
        long maxTimeoutTime = (long) (curDealMessage.showDuration * 1000) + curDealMessage.delayDuration * 1000 + 10000L;
        long dealtQueueCostTime = System.currentTimeMillis() - curDealMessage.receiveTime;
        Logger.debug(TAG, "isQueueTimeout - dealtQueueCostTime: " + dealtQueueCostTime + ", maxTimeoutTime: " + maxTimeoutTime);
        return dealtQueueCostTime > maxTimeoutTime;
    }


    private static volatile InAppAdConnect instance;

    public static InAppAdConnect getInstance() {
        if (instance == null) {
            synchronized (InAppAdConnect.class) {
                if (instance == null) {
                    instance = new InAppAdConnect();
                }
            }
        }
        return instance;
    }

    /**
     * Takes the queue head, drops the style's queue once it empties, records the head as the
     * style's only running task, and starts it. The running task is stored after the queue
     * removal, so a task can still be running for a style that has no queue left.
     */
    private synchronized void startNextAd(Context context, int style) {
        List<InAppMessage> queue = getStyleQueue(style);
        if (queue == null || queue.size() == 0) {
            Logger.debug(TAG, "[startADTask]no ad left, styleType: " + style);
            removeStyleAndQueue(style);
            return;
        }
        InAppMessage inAppMessage = queue.get(0);
        queue.remove(0);
        if (queue.size() <= 0) {
            Logger.debug(TAG, "startADTask ad queue dealt completed, remove it");
            removeStyleAndQueue(style);
        }
        HashMap<String, InAppAdTask> inAppTaskMap = new HashMap<String, InAppAdTask>();
        InAppAdTask task = new InAppAdTask(context, inAppMessage, handler);
        inAppTaskMap.put(inAppMessage.messageId, task);
        // Replaces any earlier task map for this style, so the task just finished is no longer
        // tracked.
        styleTasks.put(inAppMessage.style, inAppTaskMap);
        task.startAd();
    }


    /**
     * Stores a copy of the batch under the first message's style, so later removals do not touch
     * the parsed list.
     */
    private void enqueueQueue(Context context, List<InAppMessage> inAppQueue) {
        int style = inAppQueue.get(0).style;
        List<InAppMessage> showingQueue = new ArrayList<InAppMessage>(inAppQueue);
        styleQueues.put(style, showingQueue);
        startNextAd(context, style);
    }


    /**
     * Runs on the looper passed in and reads status from what, style from arg1 and the message
     * from obj.
     */
    public static class AdMessageHandler extends Handler {

        public AdMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int adStyle = msg.arg1;
            InAppMessage ideaMsg = (InAppMessage) msg.obj;
            try {
                Context context = AppRuntimeState.getContext();
                Logger.debug(TAG, "handle ad message, ad style: " + adStyle + ", eventType: " + msg.what);
                // Without a context or message, the style is cleared so later batches of this
                // style are not blocked.
                if (context == null || ideaMsg == null) {
                    Logger.warn(TAG, "handleMessage param is null, context: " + context);
                    removeStyle(InAppAdConnect.getInstance(), adStyle);
                    return;
                }
                switch (msg.what) {
                    // Status 0 ends the current task and starts the next queued message, or clears
                    // the style when none is left.
                    case 0: {
                        removeStyleTaskFor(InAppAdConnect.getInstance(), adStyle);
                        startNextFor(InAppAdConnect.getInstance(), context, adStyle);
                        break;
                    }
                    // Status 3 reports any messages still queued with 1444, or reports 1478 for
                    // this message when it was the last one, and then clears the whole style.
                    case 3:
                        List<InAppMessage> remainQueue = getQueueFor(InAppAdConnect.getInstance(), adStyle);
                        if (remainQueue != null && remainQueue.size() > 0) {
                            Logger.debug(TAG, "ad exposure success, package report left not dealt ideas, count: " + remainQueue.size());
                            AdStatUtil.reportMessages(context, remainQueue, 1444, 0);
                        } else {
                            AdEventReporter.reportStatus(context, ideaMsg.messageId, 1478, 0);
                            Logger.debug(TAG, "ad exposure success of the queue last one idea");
                        }
                        removeStyle(InAppAdConnect.getInstance(), adStyle);
                        break;
                }
            } catch (Throwable e) {
                // Any failure clears the style so it cannot stay blocked.
                removeStyle(InAppAdConnect.getInstance(), adStyle);
                androidx.activity.result.a_2.i(e, new StringBuilder().append("message handle failed, "), "JInAppAdConnect");
            }
        }
    }

    public static void removeStyle(InAppAdConnect instance, int adStyle) {
        instance.removeStyleAndQueue(adStyle);
    }

    public static void startNextFor(InAppAdConnect instance, Context context, int adStyle) {
        instance.startNextAd(context, adStyle);
    }

    /**
     * A style counts as busy if it has a task, a queue, or InAppAdDisplayManager refuses to
     * display it; any one of these is enough.
     */
    private boolean hasStyleRunning(int style) {
        boolean containStyleTask = styleTasks.containsKey(style);
        boolean containStyleQueue = styleQueues.containsKey(style);
        boolean containADDisplayed = !InAppAdDisplayManager.getInstance().canDisplay(style);
        Logger.debug(TAG, "checkSameStyleQueueRunning, hasStyleTask: " + containStyleTask + ", hasStyleQueue: " + containStyleQueue + ", hasAdDisplayed: " + containADDisplayed);
        return containStyleTask || containStyleQueue || containADDisplayed;
    }

    /**
     * getLooper blocks until the new thread has prepared its looper. Exceptions thrown by the loop
     * are swallowed, which ends the thread quietly.
     */
    private static Looper createHandlerLooper() {
        HandlerThread handlerThread = new HandlerThread("jg_union_ad_inp") {
            @Override
            public void run() {
                try {
                    super.run();
                } catch (Throwable e) {

                }

            }
        };
        handlerThread.start();
        return handlerThread.getLooper();
    }

    public static void removeStyleTaskFor(InAppAdConnect instance, int adStyle) {
        instance.removeStyleTask(adStyle);
    }

    public static List getQueueFor(InAppAdConnect instance, int adStyle) {
        return instance.getStyleQueue(adStyle);
    }

    private synchronized void removeStyleTask(int adStyle) {
        styleTasks.remove(adStyle);
    }

    /**
     * Clears both maps together, so the style's queue and its running task go at once.
     */
    private synchronized void removeStyleAndQueue(int adStyle) {
        styleQueues.remove(adStyle);
        styleTasks.remove(adStyle);
    }

    private List<InAppMessage> getStyleQueue(int adStyle) {
        return styleQueues.get(adStyle);
    }

    /**
     * Synchronized, so batches are accepted one at a time and cannot interleave with queue
     * changes.
     */
    public synchronized void receiveInAppMessages(Context context, String strData) {
        try {
            Logger.info(TAG, "load inapp message success start to parse");
            List<InAppMessage> inAppQueue = InAppMessage.parse(strData);
            if (inAppQueue == null || inAppQueue.size() == 0) {
                Logger.warn(TAG, "[receive] parse inapp data failed");
                return;
            }
            // Status 1474 is reported for every message parsed, before the busy check.
            AdStatUtil.reportMessages(context, inAppQueue, 1474, 0);
            InAppMessage inAppMessage = inAppQueue.get(0);
            int adStyle = inAppMessage.style;
            // A busy style keeps its current queue and the new batch is dropped with 1445, unless
            // the current one has timed out. In that case the old queue is reported with 1477 and
            // cleared, and the new batch is enqueued.
            if (hasStyleRunning(adStyle)) {
                // 判断正在处理的message展示是否超时
                boolean dealingTimeout = isQueueTimeout(adStyle);
                if (!dealingTimeout) {
                    Logger.warn(TAG, "new receive is same as dealing queue, drop the new, style: " + adStyle + ", queueSize: " + inAppQueue.size());
                    AdStatUtil.reportMessages(context, inAppQueue, 1445, 0);
                    return;
                } else {
                    Logger.error(TAG, "receive inapp queue dealt timeout, use new queue");
                    AdStatUtil.reportMessages(context, getStyleQueue(adStyle), 1477, 0);
                    removeStyleAndQueue(adStyle);
                }
            }
            enqueueQueue(context, inAppQueue);
        } catch (Throwable e) {
            Logger.error(TAG, "[receive] failed, error: " + e.getMessage());
        }
    }

    private static final String TAG = "JInAppAdConnect";
}
