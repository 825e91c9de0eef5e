// Stand-in for the uni-app host's component base: createView() does what the host does (initComponentHostView, then onHostViewInitialized).
package io.dcloud.feature.uniapp.ui.component;

import android.content.Context;
import android.view.View;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;

/**
 * The constructor drops parent and data, which the real base class keeps, and destroy here only
 * clears the host view.
 */
public abstract class UniComponent<T extends View> {
    protected UniSDKInstance mUniSDKInstance;
    private T hostView;

    public UniComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData data) {
        mUniSDKInstance = instance;
    }

    protected abstract T initComponentHostView(Context context);

    protected void onHostViewInitialized(T host) {}

    public final T createView() {
        hostView = initComponentHostView(mUniSDKInstance.getContext());
        onHostViewInitialized(hostView);
        return hostView;
    }

    public T getHostView() {
        return hostView;
    }

    public void destroy() {
        hostView = null;
    }
}
