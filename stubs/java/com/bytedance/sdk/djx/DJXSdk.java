// Stand-in for the short-drama SDK: entry point (init, start, service, factory); answers at once.
package com.bytedance.sdk.djx;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXError;

/**
 * Unlike the SDK, init here ignores settingsName and config, and start calls its listener before
 * returning rather than asynchronously.
 */
public final class DJXSdk {
    public interface StartListener { void onStartComplete(boolean isSuccess, String code, DJXError error); }

    private DJXSdk() {}

    public static void init(Context context, String settingsName, DJXSdkConfig config) { StandIn.inited = context != null; }

    public static void start(StartListener l) {
        StandIn.started = StandIn.inited;
        if (l == null) return;
        if (StandIn.started) l.onStartComplete(true, "ok", null);
        else l.onStartComplete(false, "not initialized", new DJXError(StandIn.NOT_STARTED, "init was not called"));
    }

    public static boolean isStartSuccess() { return StandIn.started; }
    public static IDJXService service() { return StandIn.SERVICE; }
    public static IDJXWidgetFactory factory() { return StandIn.FACTORY; }
}
