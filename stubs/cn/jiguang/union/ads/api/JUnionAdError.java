// Stand-in for the JiGuang union-ads SDK's error type (ad service not served); called members only.
package cn.jiguang.union.ads.api;

public class JUnionAdError {

    private final int code;

    public JUnionAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
