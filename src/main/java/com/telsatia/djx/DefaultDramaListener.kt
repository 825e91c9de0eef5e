/*
 * Wraps an optional IDJXDramaListener and puts a debug log in front of each player callback. Every
 * callback logs its arguments under one tag and then forwards them unchanged, but only when an
 * inner listener was given. With no inner listener the callbacks are only logged. @JvmOverloads
 * gives Java callers a no-argument constructor for that case. DefaultDrawListener reuses this
 * class for its own callbacks.
 */
package com.telsatia.djx

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.telsatia.djx.bus.utils.DemoLog

/**
 * Logs every drama player callback and forwards it to the optional inner listener, whose
 * custom view is the one shown.
 */
class DefaultDramaListener @JvmOverloads constructor(private val listener: IDJXDramaListener? = null) :
    IDJXDramaListener() {

    companion object {
        /**
         * One tag for all callbacks, so a whole player session can be followed under a single log
         * filter.
         */
        private const val TAG = "DefaultDramaListener"
    }

    override fun onDJXRequestStart(map: Map<String, Any>?) {
        DemoLog.d(TAG, "onDJXRequestStart: $map")
        // The log line is written first in every case. The safe call turns forwarding into a no-op
        // when there is no inner listener.
        listener?.onDJXRequestStart(map)
    }

    override fun onDJXRequestSuccess(list: List<Map<String, Any>>?) {
        DemoLog.d(TAG, "onDJXRequestSuccess: $list")
        listener?.onDJXRequestSuccess(list)
    }

    override fun onDJXRequestFail(code: Int, msg: String?, map: Map<String, Any>?) {
        DemoLog.d(TAG, "onDJXRequestFail: $code, $msg, $map")
        listener?.onDJXRequestFail(code, msg, map)
    }

    override fun onDJXClose() {
        DemoLog.d(TAG, "onDJXClose")
        listener?.onDJXClose()
    }

    override fun onDJXPageChange(position: Int, map: Map<String, Any>?) {
        DemoLog.d(TAG, "onDJXPageChange: $position, $map")
        listener?.onDJXPageChange(position, map)
    }

    override fun onDJXVideoPlay(map: Map<String, Any>?) {
        DemoLog.d(TAG, "onDJXVideoPlay: $map")
        listener?.onDJXVideoPlay(map)
    }

    override fun onDJXVideoPause(map: Map<String, Any>?) {
        DemoLog.d(TAG, "onDJXVideoPause: $map")
        listener?.onDJXVideoPause(map)
    }

    override fun onDJXVideoContinue(map: Map<String, Any>?) {
        DemoLog.d(TAG, "onDJXVideoContinue: $map")
        listener?.onDJXVideoContinue(map)
    }

    override fun onDJXVideoOver(map: Map<String, Any>?) {
        DemoLog.d(TAG, "onDJXVideoOver: $map")
        listener?.onDJXVideoOver(map)
    }

    override fun onDJXVideoCompletion(map: Map<String, Any>?) {
        DemoLog.d(TAG, "onDJXVideoCompletion: $map")
        listener?.onDJXVideoCompletion(map)
    }

    override fun onDJXSeekTo(position: Int, to: Long) {
        DemoLog.d(TAG, "onDJXSeekTo: $position, $to")
        listener?.onDJXSeekTo(position, to)
    }

    override fun onUnlockDialogAction(action: String?, map: Map<String, Any>?) {
        DemoLog.d(TAG, "onUnlockDialogAction: $action, $map")
        listener?.onUnlockDialogAction(action, map)
    }

    /**
     * The only override that logs nothing. It returns null when there is no inner listener or when
     * the inner one returns null, and in that case no custom view is supplied.
     */
    override fun createCustomView(container: ViewGroup?, map: Map<String, Any>?): View? {
        return listener?.createCustomView(container, map)
    }
}
