// Stand-in for the short-drama SDK: drama home widget parameters.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaHomeParams {
    public final DJXDramaDetailConfig config;
    public IDJXDramaHomeListener homeListener;

    private DJXWidgetDramaHomeParams(DJXDramaDetailConfig c) { config = c; }

    public static DJXWidgetDramaHomeParams obtain(DJXDramaDetailConfig c) { return new DJXWidgetDramaHomeParams(c); }

    public DJXWidgetDramaHomeParams listener(IDJXDramaHomeListener l) { homeListener = l; return this; }
}
