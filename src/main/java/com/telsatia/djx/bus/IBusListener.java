package com.telsatia.djx.bus;

/**
 * Receives every event sent on the {@link Bus}; listeners pick the types they handle.
 */
public interface IBusListener {
    /**
     * Called on the main thread for every event, including types the listener ignores.
     */
    void onBusEvent(Object event);
}
