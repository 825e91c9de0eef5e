// Stand-in for the reward-ad SDK's ad request: only the code id matters to loading.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    String codeId;

    public static class Builder {
        private final AdSlot s = new AdSlot();

        public Builder setCodeId(String v) { s.codeId = v; return this; }
        public Builder setOrientation(int v) { return this; }
        public Builder setUserID(String v) { return this; }
        public Builder setMediationAdSlot(MediationAdSlot v) { return this; }
        public AdSlot build() { return s; }
    }
}
