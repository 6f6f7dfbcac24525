package cn.jpush.android.nativedata;

import cn.jiguang.union.ads.nativ.api.JNativeAd;
import cn.jpush.android.message.InAppMessage;

/**
 * A loaded native ad: its type (1 web page, 2 app download, 3 deep link) and its entity.
 */
public class NativeAdData implements JNativeAd {

    /**
     * One of 1, 2 or 3 as above; AdStatUtil.getTransferType gives -1 for any other value.
     */
    private final int adType;
    private final InAppMessage adEntity;

    public NativeAdData(int adType, InAppMessage adEntity) {
        this.adType = adType;
        this.adEntity = adEntity;
    }

    public int getAdType() {
        return adType;
    }

    public InAppMessage getAdEntity() {
        return adEntity;
    }
}
