/*
 * Gives each subclass the shared event bus, read once when the instance is constructed.
 */
package com.selravik.shared;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseEventBusComponent {
    protected EventBus mBus;

    protected BaseEventBusComponent() {
        mBus = SharedAppContext.getInstance().bus();
    }
}
