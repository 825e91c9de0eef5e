// Stand-in for the short-drama SDK: draw feed widget parameters (unused display flags are accepted and ignored).
package com.bytedance.sdk.djx.params;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

/**
 * dramaFree, adOffset and the content and channel type setters also keep nothing here, while the
 * real params pass them on to the draw feed.
 */
public class DJXWidgetDrawParams {
    public interface IDJXDramaEnterDelegate { void onEnter(Context context, DJXDrama drama, int playDuration); }

    public int topId = -1;
    public boolean enterHidden, closeHidden;
    public View.OnClickListener closeListener;
    public IDJXDrawListener drawListener;
    public IDJXAdListener drawAdListener;
    public IDJXDramaEnterDelegate enterDelegate;
    public DJXDramaDetailConfig config;

    public static DJXWidgetDrawParams obtain() { return new DJXWidgetDrawParams(); }

    public DJXWidgetDrawParams adOffset(int n) { return this; }
    public DJXWidgetDrawParams drawContentType(int t) { return this; }
    public DJXWidgetDrawParams drawChannelType(int t) { return this; }
    public DJXWidgetDrawParams hideChannelName(boolean b) { return this; }
    public DJXWidgetDrawParams hideLikeButton(boolean b) { return this; }
    public DJXWidgetDrawParams hideFavorButton(boolean b) { return this; }
    public DJXWidgetDrawParams hideDramaInfo(boolean b) { return this; }
    public DJXWidgetDrawParams dramaFree(int n) { return this; }
    public DJXWidgetDrawParams hideDramaEnter(boolean b) { enterHidden = b; return this; }
    public DJXWidgetDrawParams topDramaId(int id) { topId = id; return this; }
    public DJXWidgetDrawParams hideClose(boolean b, View.OnClickListener l) { closeHidden = b; closeListener = l; return this; }
    public DJXWidgetDrawParams listener(IDJXDrawListener l) { drawListener = l; return this; }
    public DJXWidgetDrawParams adListener(IDJXAdListener l) { drawAdListener = l; return this; }
    public DJXWidgetDrawParams setEnterDelegate(IDJXDramaEnterDelegate d) { enterDelegate = d; return this; }
    public DJXWidgetDrawParams detailConfig(DJXDramaDetailConfig c) { config = c; return this; }
}
