/*
 * Process-wide singleton that delivers events to registered listeners on the main thread. A call
 * from another thread reposts itself to the main looper and returns at once. On the main thread,
 * listeners run synchronously in the order they were added.
 */
package com.telsatia.djx.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide event bus. Events reach the listeners on the main thread, since they build UI.
 */
public class Bus {
    private static final Bus INSTANCE = new Bus();
    /**
     * Copy-on-write, so a listener can add or remove listeners while an event is being delivered.
     */
    private final List<IBusListener> listeners = new CopyOnWriteArrayList<>();

    public static Bus getInstance() {
        return INSTANCE;
    }

    public void addListener(IBusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IBusListener listener) {
        listeners.remove(listener);
    }

    public void sendEvent(Object event) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> sendEvent(event));
            return;
        }
        for (IBusListener listener : listeners) {
            listener.onBusEvent(event);
        }
    }
}
