package app.events;

import json.JsonObject2;

import app.controller.base.ControllerBase;

/**
 * Adds sending of a JsonObject2 event to ControllerBase.
 */
public interface EventController extends ControllerBase {
    public void sendEvent(JsonObject2 event);
}
