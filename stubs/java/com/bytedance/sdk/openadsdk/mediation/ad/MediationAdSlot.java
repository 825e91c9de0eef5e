// Stand-in for the reward-ad SDK's mediation slot options.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    boolean muted;

    public static class Builder {
        private final MediationAdSlot s = new MediationAdSlot();

        public Builder setMuted(boolean v) { s.muted = v; return this; }
        public MediationAdSlot build() { return s; }
    }
}
