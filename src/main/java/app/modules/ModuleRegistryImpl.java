/*
 * Keeps a JSON array of {name, present} entries, and each register call appends to it. Core and
 * tracker are always present. The data point network and legacy referrer modules count as present
 * when their class is on the class path. For events and engagement, their static getInstance() is
 * called through reflection, and the returned instance is given the controller when it implements
 * the matching ControllerAware. getModules returns an array rebuilt from the list's string form,
 * not the list itself.
 */
package app.modules;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;

import app.capability.JsonConvertible;
import app.controller.Controller;
import app.events.EventController;
import app.util.ReflectionUtils;
import json.JsonArray;
import json.JsonObject;
import json.WrappedJsonArray;
import json.WrappedJsonObject;

public final class ModuleRegistryImpl implements ModuleRegistry
{
    /**
     * Only these class names are looked up, so an optional module counts as present only if its
     * class is in the app under exactly this name.
     */
    private static final String EVENTS_CLASS = "com.kochava.tracker.events.Events";
    private static final String ENGAGEMENT_CLASS = "com.kochava.tracker.engagement.Engagement";
    private static final String DATAPOINT_NETWORK_CLASS = "com.kochava.tracker.datapointnetwork.internal.DataPointCollectionNetwork";
    private static final String LEGACY_REFERRER_CLASS = "com.kochava.tracker.legacyreferrer.LegacyReferrer";

    /**
     * Written by add and registerWrapper and read by getModules, all synchronized on this
     * registry.
     */
    @NonNull
    private final JsonArray modules = WrappedJsonArray.build();

    private ModuleRegistryImpl()
    {
    }

    /** The modules are looked up in the app's class path; the context is not needed for that. */
    @NonNull
    public static ModuleRegistry build(@NonNull final Context context)
    {
        return new ModuleRegistryImpl();
    }

    private synchronized void add(@NonNull final String name, final boolean present)
    {
        final JsonObject module = WrappedJsonObject.build();
        module.setString("name", name);
        module.setBoolean("present", present);
        modules.addJsonObject(module, true);
    }

    /** The module's shared instance (its static getInstance()), or null when the app doesn't have it. */
    @Nullable
    private static Object instanceOf(@NonNull final String className)
    {
        // Checking first means a missing module gives null without Class.forName throwing.
        if (!ReflectionUtils.isClassExists(className)) {
            return null;
        }
        try {
            final Method getInstance = Class.forName(className).getMethod("getInstance");
            // The receiver is null because getInstance is static. A method that is not static
            // would throw here and be caught below.
            return getInstance.invoke(null);
        } catch (final Throwable e) {
            // Any failure, such as no getInstance method, or getInstance throwing or being
            // inaccessible, counts as the module being absent.
            return null;
        }
    }

    @Override
    public synchronized void registerWrapper(@Nullable final JsonConvertible wrapperDetails)
    {
        // A null or invalid wrapper adds nothing, not even an entry with present set to false.
        if (wrapperDetails != null && wrapperDetails.isValid()) {
            final JsonObject module = wrapperDetails.toJson();
            module.setBoolean("present", true);
            modules.addJsonObject(module, true);
        }
    }

    @Override
    public void registerCore()
    {
        add("core", true);
    }

    @Override
    public void registerTracker()
    {
        add("tracker", true);
    }

    @Override
    public void registerDatapointNetwork()
    {
        // Presence is judged from the class alone; no instance is created and nothing is wired.
        add("datapointnetwork", ReflectionUtils.isClassExists(DATAPOINT_NETWORK_CLASS));
    }

    @Override
    public void registerLegacyReferrer()
    {
        add("legacyreferrer", ReflectionUtils.isClassExists(LEGACY_REFERRER_CLASS));
    }

    @Override
    public void registerEvents(@NonNull final EventController controller)
    {
        final Object events = instanceOf(EVENTS_CLASS);
        // If the instance does not implement ControllerAware, it gets no controller but is still
        // recorded as present below.
        if (events instanceof app.events.ControllerAware) {
            ((app.events.ControllerAware) events).setController(controller);
        }
        // Presence here means getInstance returned an object, so a class that exists but whose
        // getInstance returns null counts as absent.
        add("events", events != null);
    }

    @Override
    public void registerEngagement(@NonNull final Controller controller)
    {
        final Object engagement = instanceOf(ENGAGEMENT_CLASS);
        if (engagement instanceof app.controller.ControllerAware) {
            ((app.controller.ControllerAware) engagement).setController(controller);
        }
        add("engagement", engagement != null);
    }

    @Override
    @NonNull
    public synchronized JsonArray getModules()
    {
        // Rebuilding from the string means changes a caller makes to the returned array do not
        // reach the registry's list.
        return WrappedJsonArray.buildWithString(modules.toString(), true);
    }
}
