// Stand-in for the short-drama SDK: makes widgets.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

public interface IDJXWidgetFactory {
    IDJXWidget createDraw(DJXWidgetDrawParams params);
    IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params);
    IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params);
}
