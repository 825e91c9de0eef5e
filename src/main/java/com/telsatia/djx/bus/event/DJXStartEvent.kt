package com.telsatia.djx.bus.event

/**
 * Sent when the drama SDK has finished starting, successfully or not.
 */
class DJXStartEvent(val isSuccess: Boolean)
