package app.events;

import json.JsonObject;

import app.controller.base.ControllerBase;

/**
 * Adds sending of a JsonObject event to ControllerBase.
 */
public interface EventController extends ControllerBase {
    public void sendEvent(JsonObject event);
}
