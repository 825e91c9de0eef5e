// Stand-in for the short-drama SDK: how an unlock is paid for.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod { METHOD_AD }
