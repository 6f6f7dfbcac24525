package item;

/**
 * One load of the points page in progress; EarnPointsHolder.complete ends it, ok or not.
 */
public final class TaskItem {
    public final long startTime = System.currentTimeMillis();
    /**
     * volatile, so a thread that did not call complete still sees these writes.
     */
    public volatile boolean done;
    public volatile boolean ok;
}
