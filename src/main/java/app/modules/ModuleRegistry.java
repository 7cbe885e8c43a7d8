package app.modules;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.capability.JsonConvertible;
import app.controller.Controller;
import app.events.EventController;
import json.JsonArray;

/**
 * The tracker's modules: the core and tracker themselves, and the optional ones the app has
 * (events, engagement, network data points, legacy referrer, a wrapper SDK). Optional modules
 * are found by class name; the events and engagement modules are handed their controller.
 */
public interface ModuleRegistry
{
    void registerWrapper(@Nullable JsonConvertible wrapperDetails);

    void registerCore();

    void registerTracker();

    void registerDatapointNetwork();

    void registerLegacyReferrer();

    void registerEvents(@NonNull EventController controller);

    void registerEngagement(@NonNull Controller controller);

    /** The registered modules, as sent in payloads ([{name, present}]). */
    @NonNull
    JsonArray getModules();
}
