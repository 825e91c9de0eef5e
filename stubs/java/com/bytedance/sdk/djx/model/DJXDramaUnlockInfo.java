// Stand-in for the short-drama SDK: the app's answer to an unlock request.
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    public final long dramaId;
    public final int lockSet;
    public final DJXDramaUnlockMethod method;
    public final boolean option;
    public final Object extra;
    public final boolean cancel;
    public final DJXUnlockModeType mode;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean option, Object extra, boolean cancel) {
        this(dramaId, lockSet, method, option, extra, cancel, DJXUnlockModeType.UNLOCKTYPE_DEFAULT);
    }

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean option, Object extra, boolean cancel, DJXUnlockModeType mode) {
        this.dramaId = dramaId; this.lockSet = lockSet; this.method = method;
        this.option = option; this.extra = extra; this.cancel = cancel; this.mode = mode;
    }
}
