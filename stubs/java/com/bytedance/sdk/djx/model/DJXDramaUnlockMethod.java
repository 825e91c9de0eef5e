// Stand-in for the short-drama SDK: how an unlock is paid for (METHOD_FREE unlocks without an ad).
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod { METHOD_AD, METHOD_FREE }
