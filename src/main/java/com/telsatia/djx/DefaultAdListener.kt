package com.telsatia.djx

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.telsatia.djx.bus.utils.DemoLog

/**
 * Logs the SDK's ad callbacks and forwards them to the optional inner listener.
 */
class DefaultAdListener @JvmOverloads constructor(private val listener: IDJXAdListener? = null) :
    IDJXAdListener() {

    override fun onDJXAdRequest(map: Map<String, Any>?) {
        // Logged even without an inner listener; a null map prints as "null".
        DemoLog.d("DefaultAdListener", "onDJXAdRequest: $map")
        listener?.onDJXAdRequest(map)
    }
}
