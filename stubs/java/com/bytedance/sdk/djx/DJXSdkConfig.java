// Stand-in for the short-drama SDK: init configuration.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    public static class Builder {
        public DJXSdkConfig build() { return new DJXSdkConfig(); }
    }
}
