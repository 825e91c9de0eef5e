// Stand-in for the short-drama SDK: supplies the app's own ad views for the detail player.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.IDJXCustomView;

import java.util.List;

public interface IDJXDramaAdCustomProvider {
    List<Integer> getDetailDrawAdPositions();
    IDJXCustomView getDetailAdDrawView();
}
