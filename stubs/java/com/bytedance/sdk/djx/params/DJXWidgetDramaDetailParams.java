// Stand-in for the short-drama SDK: drama detail widget parameters.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaDetailParams {
    public enum DJXDramaEnterFrom { DEFAULT, SKIT_MIXED }

    public final long id;
    public final int index;
    public final DJXDramaDetailConfig config;
    public int duration;
    public String gid;
    public DJXDramaEnterFrom enterFrom = DJXDramaEnterFrom.DEFAULT;

    private DJXWidgetDramaDetailParams(long id, int index, DJXDramaDetailConfig c) { this.id = id; this.index = index; config = c; }

    public static DJXWidgetDramaDetailParams obtain(long id, int index, DJXDramaDetailConfig c) {
        return new DJXWidgetDramaDetailParams(id, index, c);
    }

    public DJXWidgetDramaDetailParams currentDuration(int ms) { duration = ms; return this; }
    public DJXWidgetDramaDetailParams fromGid(String g) { gid = g; return this; }
    public DJXWidgetDramaDetailParams from(DJXDramaEnterFrom f) { enterFrom = f; return this; }
}
