/*
 * Sends all app event-bus traffic through one shared EventBus created when the class loads. Each
 * public method checks whether it is on the main thread, logs through Logger.wtf if not, and still
 * forwards the call to the bus.
 */
package com.selravik.tortalio.bus;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import logging.Logger;

/**
 * Helper class wrapping the application-wide EventBus; warns when used off the main thread.
 * @see EventBus
 */
public class BusHelper {
    private static final EventBus EVENT_BUS = initBus();

    private static void checkIfMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.wtf("BusHelper::%s was called on thread: %s", message, Thread.currentThread().getName());
        }
    }

    public static void post(Object event) {
        checkIfMainThread("Post");
        EVENT_BUS.post(event);
    }

    public static void postSticky(Object event) {
        checkIfMainThread("Post");
        EVENT_BUS.postSticky(event);
    }

    public static void register(Object o) {
        checkIfMainThread("Register");
        // EventBus.register throws when the same subscriber registers twice, so this check makes
        // repeat calls do nothing; unregister uses the same check for unknown subscribers.
        if (!EVENT_BUS.isRegistered(o)) {
            EVENT_BUS.register(o);
        }
    }

    public static void unregister(Object o) {
        checkIfMainThread("Unregister");
        if (EVENT_BUS.isRegistered(o)) {
            EVENT_BUS.unregister(o);
        }
    }

    private BusHelper() {
    }

    public static EventBus getEventBus() {
        return EVENT_BUS;
    }

    private static EventBus initBus() {
        return new EventBus();
    }
}
