// Stand-in for the reward-ad SDK entry point: start succeeds when init got an app id; setViewerWatchesToEnd/failNextStart/reset are stand-in-only.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * start answers at once and fails only on a queued failure or a missing app id; the real SDK
 * starts asynchronously and can fail for other reasons.
 */
public class TTAdSdk {
    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    static String appId;
    static boolean watchesToEnd;
    private static Integer failCode;
    private static String failMsg;

    public static void init(Context context, TTAdConfig config) {
        appId = config == null ? null : config.appId;
    }

    public static void start(Callback callback) {
        if (failCode != null) {
            int code = failCode;
            String msg = failMsg;
            failCode = null;
            failMsg = null;
            callback.fail(code, msg);
        } else if (appId == null || appId.isEmpty()) {
            callback.fail(4000, "no app id given to init");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public static void setViewerWatchesToEnd(boolean b) {
        watchesToEnd = b;
    }

    public static void failNextStart(int code, String msg) {
        failCode = code;
        failMsg = msg;
    }

    public static void reset() {
        appId = null;
        watchesToEnd = false;
        failCode = null;
        failMsg = null;
    }
}
