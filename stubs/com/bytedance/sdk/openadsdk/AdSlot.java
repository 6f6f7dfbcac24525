// Stand-in for the Pangle ad SDK's (com.bytedance.sdk.openadsdk) ad request: which slot, what size, how to load.
package com.bytedance.sdk.openadsdk;

/**
 * One ad request, made with its Builder.
 */
public class AdSlot {
    public final String codeId;
    public final float width;
    public final float height;
    public final TTAdLoadType loadType;

    AdSlot(Builder builder) {
        codeId = builder.codeId;
        width = builder.width;
        height = builder.height;
        loadType = builder.loadType;
    }

    public static class Builder {
        String codeId;
        float width;
        float height;
        TTAdLoadType loadType = TTAdLoadType.LOAD;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            this.loadType = loadType;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
