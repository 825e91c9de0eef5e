// Stand-in for the short-drama SDK: player event listener (all callbacks optional).
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public abstract class IDJXDramaListener {
    public void onDJXRequestStart(Map<String, Object> map) {}
    public void onDJXRequestSuccess(List<Map<String, Object>> list) {}
    public void onDJXRequestFail(int code, String msg, Map<String, Object> map) {}
    public void onDJXClose() {}
    public void onDJXPageChange(int position, Map<String, Object> map) {}
    public void onDJXVideoPlay(Map<String, Object> map) {}
    public void onDJXVideoPause(Map<String, Object> map) {}
    public void onDJXVideoContinue(Map<String, Object> map) {}
    public void onDJXVideoOver(Map<String, Object> map) {}
    public void onDJXVideoCompletion(Map<String, Object> map) {}
    public void onDJXSeekTo(int position, long to) {}
    public void onUnlockDialogAction(String action, Map<String, Object> map) {}
    public View createCustomView(ViewGroup container, Map<String, Object> map) { return null; }
}
