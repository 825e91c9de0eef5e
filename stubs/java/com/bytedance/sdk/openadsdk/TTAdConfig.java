// Stand-in for the reward-ad SDK's init config: keeps the app id for TTAdSdk.start.
package com.bytedance.sdk.openadsdk;

/**
 * Only appId is kept here; the real builder also stores the other settings.
 */
public class TTAdConfig {
    String appId;

    public static class Builder {
        private final TTAdConfig c = new TTAdConfig();

        public Builder appId(String v) { c.appId = v; return this; }
        public Builder appName(String v) { return this; }
        public Builder useMediation(boolean v) { return this; }
        public Builder debug(boolean v) { return this; }
        public Builder themeStatus(int v) { return this; }
        public Builder supportMultiProcess(boolean v) { return this; }
        public Builder customController(TTCustomController v) { return this; }
        public TTAdConfig build() { return c; }
    }
}
