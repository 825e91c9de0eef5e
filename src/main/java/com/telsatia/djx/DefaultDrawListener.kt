/*
 * Gives the draw feed's callback type the same logging as the drama listener. It holds a
 * DefaultDramaListener built around the same optional inner listener and hands each override
 * straight to it. Logs therefore appear under DefaultDramaListener's tag. createCustomView returns
 * whatever the inner listener returns, or null.
 */
package com.telsatia.djx

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener

/**
 * The draw feed's form of [DefaultDramaListener]: each callback is logged there and forwarded to
 * the optional inner listener.
 */
class DefaultDrawListener @JvmOverloads constructor(listener: IDJXDrawListener? = null) : IDJXDrawListener() {
    /**
     * This compiles only because IDJXDrawListener is a subtype of IDJXDramaListener. The inner
     * listener is held by the wrapper, not by this class.
     */
    private val forward = DefaultDramaListener(listener)

    /**
     * Expression bodies return what the wrapper returns, which is Unit for every callback except
     * createCustomView.
     */
    override fun onDJXRequestStart(map: Map<String, Any>?) = forward.onDJXRequestStart(map)
    override fun onDJXRequestSuccess(list: List<Map<String, Any>>?) = forward.onDJXRequestSuccess(list)
    override fun onDJXRequestFail(code: Int, msg: String?, map: Map<String, Any>?) =
        forward.onDJXRequestFail(code, msg, map)
    override fun onDJXClose() = forward.onDJXClose()
    override fun onDJXPageChange(position: Int, map: Map<String, Any>?) = forward.onDJXPageChange(position, map)
    override fun onDJXVideoPlay(map: Map<String, Any>?) = forward.onDJXVideoPlay(map)
    override fun onDJXVideoPause(map: Map<String, Any>?) = forward.onDJXVideoPause(map)
    override fun onDJXVideoContinue(map: Map<String, Any>?) = forward.onDJXVideoContinue(map)
    override fun onDJXVideoOver(map: Map<String, Any>?) = forward.onDJXVideoOver(map)
    override fun onDJXVideoCompletion(map: Map<String, Any>?) = forward.onDJXVideoCompletion(map)
    override fun onDJXSeekTo(position: Int, to: Long) = forward.onDJXSeekTo(position, to)
    override fun onUnlockDialogAction(action: String?, map: Map<String, Any>?) =
        forward.onUnlockDialogAction(action, map)
    override fun createCustomView(container: ViewGroup?, map: Map<String, Any>?): View? =
        forward.createCustomView(container, map)
}
