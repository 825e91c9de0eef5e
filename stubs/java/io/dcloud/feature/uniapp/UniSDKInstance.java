// Stand-in for the uni-app host's instance: a context, and global events handed to the host's listener at once.
package io.dcloud.feature.uniapp;

import android.content.Context;

import java.util.Map;

public class UniSDKInstance {
    public interface GlobalEventListener {
        void onGlobalEvent(String eventName, Map<String, Object> params);
    }

    private final Context context;
    private GlobalEventListener listener;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setGlobalEventListener(GlobalEventListener l) {
        listener = l;
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        GlobalEventListener l = listener;
        if (l != null) l.onGlobalEvent(eventName, params);
    }
}
