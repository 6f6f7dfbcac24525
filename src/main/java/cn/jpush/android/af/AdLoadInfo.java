/*
 * Plain public-field record of one ad load call: its type, status, ad position and call time, all
 * printed by toString.
 */
package cn.jpush.android.af;

public class AdLoadInfo {

    public int loadType;

    public int loadStatus;

    public String adPosition; // 广告位

    public long callTime; // 调用时间

    @Override
    public String toString() {
        return "loadType=" + loadType +
                "loadStatus=" +loadStatus +
                "adPosition=" + adPosition +
                ", callTime=" + callTime;
    }

}
