// Stand-in for the short-drama SDK: an app-made view shown in a player slot.
package com.bytedance.sdk.djx;

import android.view.View;

public interface IDJXCustomView {
    interface IDJXNotifyListener { void notifyDelete(); }

    void notifyListener(IDJXNotifyListener listener);
    void createHolder(int index, int id);
    View bindHolder(int index, int id);
    void selectHolder(int index, int id);
    void onDestroy();
}
