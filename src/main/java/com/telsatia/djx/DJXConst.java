package com.telsatia.djx;

/**
 * Shared start state of the SDKs.
 */
public class DJXConst {
    // 穿山甲广告 sdk 是否启动成功
    public static boolean isStartSuccess = false;
}
