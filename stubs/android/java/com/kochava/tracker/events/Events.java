/*
 * Stand-in for a class of the bundled attribution SDK's tracker library, which no registry serves.
 * Written from the app's callers: only the members they use.
 *
 * Events: the events module. The app's events (TrackerEvent) are handed here; the tracker,
 * when it starts, finds this module by name and gives it its event controller
 * (ModuleRegistryImpl.registerEvents), which queues and sends them. Events sent before that wait
 * here and go to the controller when it comes.
 */
package com.kochava.tracker.events;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.analytics.events.EventSender;
import app.analytics.events.KochavaEventData;
import app.events.ControllerAware;
import app.events.EventController;
import json.JsonObject;
import json.WrappedJsonObject;

public final class Events implements EventSender, ControllerAware {

    private static final Events INSTANCE = new Events();

    private EventController controller;
    private final List<JsonObject> pending = new ArrayList<>();

    private Events() {
    }

    @NonNull
    public static Events getInstance() {
        return INSTANCE;
    }

    @Override
    public void sendWithEvent(final KochavaEventData kochavaEventData) {
        if (kochavaEventData == null) {
            return;
        }
        final JsonObject event = WrappedJsonObject.buildWithJSONObject(kochavaEventData.getData());
        final EventController target;
        synchronized (this) {
            target = controller;
            if (target == null) {
                pending.add(event);
                return;
            }
        }
        target.sendEvent(event);
    }

    @Override
    public void setController(final EventController controller) {
        final List<JsonObject> waiting;
        synchronized (this) {
            this.controller = controller;
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        if (controller == null) {
            return;
        }
        for (final JsonObject event : waiting) {
            controller.sendEvent(event);
        }
    }
}
