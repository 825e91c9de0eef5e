// Stand-in for the short-drama SDK: a widget (its UI is a Fragment).
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();
    void destroy();
    boolean canBackPress();
    void setCurrentDramaIndex(int index);
    void setSpeedPlay(float speed, DJXPlaySpeedScope scope);
}
