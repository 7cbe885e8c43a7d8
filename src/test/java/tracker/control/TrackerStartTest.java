/*
 * Tests the tracker's start against the replacement server, whose attribution store records each
 * received payload by its action. The server starts before the class, and its URL goes into
 * PayloadType's base-URL property so the application's own tracker start posts there. Methods run
 * in name order: a_ checks what the application's start already sent plus one app event, then b_
 * restarts the server, builds a second tracker by hand with consent required, and releases its
 * install by granting consent.
 */
package tracker.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kochava.tracker.payload.internal.PayloadType;
import com.kochava.tracker.privacy.internal.ConsentState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.events.TrackerEvent;
import app.device.DeviceInfo;
import app.dispatch.Dispatcher;
import app.dispatch.TaskDispatcher;
import replacement.server.AttributionHandler;
import replacement.server.ReplacementServer;

/**
 * The application starts the tracker itself (AnalyticsTracker, "prod"), once per process: the
 * server is up before the first Application, and the start's payloads are checked first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TrackerStartTest {

    /**
     * The Robolectric application, handed to the tracker config in startTracker.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Static because it is started and stopped once per class, and b_ swaps in a new server.
     */
    private static ReplacementServer.Running server;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("replacement.server.log", "false");
        server = ReplacementServer.start(0);
        // Set before the first Application is created, so the tracker the application starts posts
        // to this server's /attribution path.
        System.setProperty(PayloadType.BASE_URL_PROPERTY, server.baseUrl() + "/attribution");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(PayloadType.BASE_URL_PROPERTY);
        server.stop();
    }

    /** The payloads of one action once at least one arrived (within 10 s), else none. */
    private List<AttributionHandler.Payload> awaitPayloads(String action) throws InterruptedException {
        // Polls every 50 ms until the action has a payload or 10000 ms pass, then returns whatever
        // is stored, which can be empty, so callers assert on the size.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && server.store().attribution.of(action).isEmpty()) {
            Thread.sleep(50);
        }
        return server.store().attribution.of(action);
    }

    /**
     * Builds and starts a tracker on the given state and dispatcher; the second argument, now
     * minus elapsedRealtime, is the wall-clock moment the device's uptime counts from.
     */
    private TrackerStore startTracker(MutableState state, Dispatcher dispatcher) {
        long now = System.currentTimeMillis();
        TrackerInput input = TrackerConfig.build(now, now - SystemClock.elapsedRealtime(), context, "consent-guid", null, "",
                dispatcher, "tracker-1.0", "", "abcde", false, "android", state, null);
        TrackerStore tracker = TrackerController.build(input);
        tracker.start();
        return tracker;
    }

    @Test
    public void a_theAppsStartSendsInitThenTheInstallToTheAttributionService() throws Exception {
        // Waiting for the install is enough for init as well, since init is checked below to
        // arrive first.
        List<AttributionHandler.Payload> installs = awaitPayloads("install");
        assertEquals(1, installs.size());
        assertEquals(1, server.store().attribution.of("init").size());
        // Index 0 of all payloads is init, so it reached the server before the install.
        assertEquals("init", server.store().attribution.all().get(0).action);

        JsonObject install = installs.get(0).body.getAsJsonObject();
        assertEquals("install", install.get("action").getAsString());
        // This app id ties the install to the application's own prod tracker, not to one built in
        // the test.
        assertEquals("YOUR_KOCHAVA_PROD_APP_GUID", install.get("kochava_app_id").getAsString());
        assertEquals(DeviceInfo.getInstance().getDeviceId(), install.get("kochava_device_id").getAsString());
        JsonObject data = install.getAsJsonObject("data");
        // starts is 1: one start of the tracker in this process so far.
        assertEquals(1, data.get("starts").getAsInt());
        assertEquals(context.getPackageName(), data.get("package").getAsString());
        assertTrue(data.has("install_referrer"));

        // The app's analytics events go through the tracker's event queue once it runs.
        Map<String, Object> payload = new HashMap<>();
        payload.put("page_type", "product listing page");
        // Sent through the running tracker, which posts it as an event payload.
        TrackerEvent.buildWithEventName("Search").setPayload(payload).send();
        List<AttributionHandler.Payload> events = awaitPayloads("event");
        assertEquals(1, events.size());
        JsonObject event = events.get(0).body.getAsJsonObject().getAsJsonObject("data");
        assertEquals("Search", event.get("event_name").getAsString());
        assertEquals("product listing page",
                event.getAsJsonObject("event_data").getAsJsonObject("payload").get("page_type").getAsString());
    }

    @Test
    public void b_whereConsentIsRequiredTheInstallWaitsForIt() throws Exception {
        // The restart gives an empty store, so a_'s payloads don't count here, and the base URL is
        // set again for the new port.
        server.stop();
        server = ReplacementServer.start(0);
        System.setProperty(PayloadType.BASE_URL_PROPERTY, server.baseUrl() + "/attribution");
        // Init settings saying that consent is enabled and applies, which should make the tracker
        // hold the install back.
        server.store().attribution.initSettings = JsonParser.parseString(
                "{\"privacy\":{\"intelligent_consent\":{\"gdpr_enabled\":true,\"gdpr_applies\":true}}}").getAsJsonObject();
        Dispatcher dispatcher = TaskDispatcher.build();
        MutableState state = MutableState.build(dispatcher);
        // A tracker with its own state object, so the test can grant consent on exactly that
        // state.
        startTracker(state, dispatcher);

        assertFalse(awaitPayloads("init").isEmpty());
        // Still no install 1.5 s after init shows the tracker is waiting for consent.
        Thread.sleep(1_500);
        assertTrue(server.store().attribution.of("install").isEmpty());

        // Granting consent on the same state releases the held install.
        state.setConsentState(ConsentState.GRANTED);
        List<AttributionHandler.Payload> installs = awaitPayloads("install");
        assertEquals(1, installs.size());
        JsonObject consent = installs.get(0).body.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("consent");
        assertNotNull(consent);
        // The install reports that consent was required and carries a time for it.
        assertTrue(consent.get("required").getAsBoolean());
        assertTrue(consent.has("time"));
    }
}
