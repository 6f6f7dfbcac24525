// Stand-in for the crash reporter's (Bugly) crash bean: the fields the native record fills in.
package com.tencent.bugly.crashreport.crash;

/**
 * One crash: what happened, where and when, and for which app build.
 */
public class CrashDetailBean {
    public String type;
    public String message;
    public String stack;
    public long time;
    public String processName;
    public String threadName;
    public String packageName;
    public String appVersion;
    public String appChannel;
    public boolean isNative;
    /** Whether the crash is sent now rather than kept for a later upload. */
    public boolean sendNow;
}
