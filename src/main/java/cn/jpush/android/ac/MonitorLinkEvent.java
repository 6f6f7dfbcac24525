/*
 * Mutable holder for one monitor-link report. It carries the link, its report type, and the action
 * type, exposure time and touch points that MonitorLinkReporter writes into a type-2 link. Setters
 * return this, so an event can be built in one chained expression.
 */
package cn.jpush.android.ac;

public class MonitorLinkEvent {

    /** 监测链接上报类型，取值为：1 或 2 */
    private int linkType;
    /** 原始监测链接 */
    private String monitorLink;

    /** 互动动作类型，只有linkType为2才有效 */
    private int transferType = -1;
    /** 曝光时长 */
    private long exposureDuration;
    /** 触点 */
    private TouchCoordinate touchCoordinate;
    /** 播放时长 */
    private long playDuration;

    @Override
    public String toString() {
        // Goes through getTouchCoordinate() rather than the field, so an unset coordinate prints
        // as a default object of -1 values instead of failing on null.
        return  "\n JMonitorLinkEvent{" +
                "\n linkType=" + linkType +
                ", \n monitorLink=" + monitorLink +
                ", \n transferType=" + transferType +
                ", \n exposureDuration=" + exposureDuration +
                ", \n playDuration=" + playDuration +
                ", \n touchCoordinate=" + getTouchCoordinate().toString() +
                '}';
    }

    public int getLinkType() {
        return linkType;
    }

    public MonitorLinkEvent setLinkType(int linkType) {
        this.linkType = linkType;
        return this;
    }

    public MonitorLinkEvent setExposureDuration(long exposureDuration) {
        this.exposureDuration = exposureDuration;
        return this;
    }

    public MonitorLinkEvent setTouchCoordinate(TouchCoordinate touchCoordinate) {
        this.touchCoordinate = touchCoordinate;
        return this;
    }

    public MonitorLinkEvent setMonitorLink(String monitorLink) {
        this.monitorLink = monitorLink;
        return this;
    }

    public MonitorLinkEvent setTransferType(int transferType) {
        this.transferType = transferType;
        return this;
    }

    public String getMonitorLink() {
        return monitorLink;
    }

    public int getTransferType() {
        return transferType;
    }

    public long getExposureDuration() {
        return exposureDuration;
    }

    public TouchCoordinate getTouchCoordinate() {
        // With no coordinate set, each call returns a new default TouchCoordinate of -1 values
        // that is not stored. Changing it leaves this event unchanged, and callers such as the
        // reporter never get null.
        if(touchCoordinate == null) {
            return new TouchCoordinate();
        }

        return touchCoordinate;
    }

}
