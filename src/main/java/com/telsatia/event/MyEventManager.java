package com.telsatia.event;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.feature.uniapp.UniSDKInstance;

/**
 * Sends results to JS as uni-app global events: the event is named after the module and carries
 * "method" and "msg" (JSON text, a JSONObject or a page path).
 */
public class MyEventManager {
    private static final String TAG = "MyEventManager";
    /**
     * Only the last instance set is kept; each setUniSDKInstance call replaces the one before.
     */
    private static UniSDKInstance instance;

    public static void setUniSDKInstance(UniSDKInstance uniSDKInstance) {
        instance = uniSDKInstance;
    }

    public static void postMsg(Object msg, String module, String method) {
        // Events sent before any module call are dropped with a warning, not queued.
        if (instance == null) {
            Log.w(TAG, "no uni instance, " + method + " dropped");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("method", method);
        params.put("msg", msg);
        // The module name is the event name JS listens for.
        instance.fireGlobalEventCallback(module, params);
    }
}
