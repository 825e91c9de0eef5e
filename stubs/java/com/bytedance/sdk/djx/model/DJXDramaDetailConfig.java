// Stand-in for the short-drama SDK: detail player configuration (display flags are accepted and ignored).
package com.bytedance.sdk.djx.model;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaAdCustomProvider;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

/**
 * setCustomReport and the margin and offset setters also keep nothing here, while the real config
 * passes these settings on to the detail player.
 */
public class DJXDramaDetailConfig {
    public interface IDJXCustomReport { void onEnter(Context context, long gid); }

    public final DJXDramaUnlockAdMode mode;
    public final int freeSet;
    public final IDJXDramaUnlockListener unlockListener;
    public IDJXDramaListener dramaListener;
    public IDJXAdListener dramaAdListener;
    public IDJXDramaAdCustomProvider adProvider;

    private DJXDramaDetailConfig(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener l) {
        this.mode = mode; this.freeSet = freeSet; unlockListener = l;
    }

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener l) {
        return new DJXDramaDetailConfig(mode, freeSet, l);
    }

    public DJXDramaDetailConfig listener(IDJXDramaListener l) { dramaListener = l; return this; }
    public DJXDramaDetailConfig adListener(IDJXAdListener l) { dramaAdListener = l; return this; }
    public DJXDramaDetailConfig adCustomProvider(IDJXDramaAdCustomProvider p) { adProvider = p; return this; }
    public DJXDramaDetailConfig setCustomReport(IDJXCustomReport r) { return this; }
    public DJXDramaDetailConfig hideTopInfo(boolean b) { return this; }
    public DJXDramaDetailConfig hideBottomInfo(boolean b) { return this; }
    public DJXDramaDetailConfig infiniteScrollEnabled(boolean b) { return this; }
    public DJXDramaDetailConfig hideLikeButton(boolean b) { return this; }
    public DJXDramaDetailConfig hideFavorButton(boolean b) { return this; }
    public DJXDramaDetailConfig hideRewardDialog(boolean b) { return this; }
    public DJXDramaDetailConfig hideBack(boolean b, View.OnClickListener l) { return this; }
    public DJXDramaDetailConfig hideMore(boolean b) { return this; }
    public DJXDramaDetailConfig hideCellularToast(boolean b) { return this; }
    public DJXDramaDetailConfig setScriptTipsTopMargin(int px) { return this; }
    public DJXDramaDetailConfig setIcpTipsBottomMargin(int px) { return this; }
    public DJXDramaDetailConfig setTopOffset(int px) { return this; }
    public DJXDramaDetailConfig setBottomOffset(int px) { return this; }
}
