/*
 * Minimal record of a report type and link. MonitorLinkReporter.reportList turns each one into a
 * MonitorLinkEvent with no interaction data, so a type-2 link gets the event's default values.
 */
package cn.jpush.android.ac;

public class MonitorLinkInfo {

    /** 监测链接上报类型，取值为：1 或 2 */
    private int linkType;
    /** 监测链接 */
    private String monitorLink;

    /**
     * Fields stay 0 and null until the chained setters are used.
     */
    public MonitorLinkInfo() {}

    @Override
    public String toString() {
        return androidx.appcompat.view.a_2.c(androidx.activity.d.f("\n MonitorLinkInfo{\n linkType=").append(linkType)
                .append(",\n monitorLink='"), monitorLink, "\n}");
    }

    public int getLinkType() {
            return linkType;
        }

    public MonitorLinkInfo setLinkType(int linkType) {
            this.linkType = linkType;
            return this;
        }

    public MonitorLinkInfo setMonitorLink(String monitorLink) {
            this.monitorLink = monitorLink;
            return this;
        }

    public String getMonitorLink() {
            return monitorLink;
        }

}
