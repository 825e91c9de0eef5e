package com.telsatia.djx

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.telsatia.djx.bus.utils.DemoLog

/**
 * Answers every unlock request with an ad unlock of [lockSet] episodes. Start and end are
 * forwarded to the optional inner listener, which also shows the custom ad; without one the ad
 * flow ends with an error.
 */
class DefaultDramaUnlockListener(
    private val lockSet: Int,
    private val listener: IDJXDramaUnlockListener?
) : IDJXDramaUnlockListener {

    companion object {
        private const val TAG = "DefaultDramaUnlock"
    }

    override fun unlockFlowStart(
        drama: DJXDrama,
        callback: IDJXDramaUnlockListener.UnlockCallback,
        params: Map<String, Any>?
    ) {
        DemoLog.d(TAG, "unlockFlowStart: ${drama.id}, ${drama.index}")
        // The inner listener hears of the start first, but the unlock is confirmed whatever it
        // does, so it cannot refuse one.
        listener?.unlockFlowStart(drama, callback, params)
        // Every unlock is by ad, covers lockSet episodes and is for this drama's id.
        callback.onConfirm(
            DJXDramaUnlockInfo(drama.id, lockSet, DJXDramaUnlockMethod.METHOD_AD, false, null, false)
        )
    }

    override fun unlockFlowEnd(
        drama: DJXDrama,
        errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
        params: Map<String, Any>?
    ) {
        DemoLog.d(TAG, "unlockFlowEnd: ${drama.id}, $errCode")
        listener?.unlockFlowEnd(drama, errCode, params)
    }

    override fun showCustomAd(drama: DJXDrama, callback: IDJXDramaUnlockListener.CustomAdCallback) {
        // A non-null listener returns Unit, so onError runs only when no listener is set.
        listener?.showCustomAd(drama, callback) ?: callback.onError()
    }
}
