// Stand-in for the short-drama SDK: result of the app's reward ad.
package com.bytedance.sdk.djx;

import java.util.Map;

public class DJXRewardAdResult {
    public final boolean verified;
    public final Map<String, Object> extra;

    public DJXRewardAdResult(boolean verified, Map<String, Object> extra) { this.verified = verified; this.extra = extra; }
}
