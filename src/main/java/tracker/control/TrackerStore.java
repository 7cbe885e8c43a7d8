/*
 * Combined public tracker API joining the session, attribution, deeplink, event and controller
 * interfaces; TrackerController implements it and its factory returns this type.
 */
package tracker.control;

import app.attribution.InstallAttributionRetriever;
import app.controller.Controller;
import deeplink.DeeplinkProcessor;
import app.events.EventController;
import app.session.SessionController;

public interface TrackerStore
        extends SessionController, InstallAttributionRetriever, DeeplinkProcessor, EventController, Controller
{
}
