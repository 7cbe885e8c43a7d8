/*
 * Tests how a payload is filled from a configurable gate, how the gate's deny lists prune what is
 * sent, and how the persistent payload queue stores and orders payloads. Every payload comes from
 * one helper with fixed arguments. Every gate is seeded with an app GUID, a device id and a start
 * count, so the tests can look for exactly those values after fill. The queue test builds two
 * queues on one storage name to show that stored payloads outlive the instance that added them.
 */
package app.payload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;
import com.kochava.tracker.payload.internal.PayloadType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dispatch.Dispatcher;
import app.dispatch.TaskDispatcher;
import app.payload.filter.ConfigurablePayloadGate;
import app.payload.filter.DefaultPayloadGate;
import json.JsonObject;
import json.WrappedJsonObject;

@RunWith(RobolectricTestRunner.class)
public class PayloadQueueAndGateTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Dispatcher dispatcher = TaskDispatcher.build();

    /**
     * Only the type varies between payloads; every other argument is the same in every test.
     */
    private static Payload payload(PayloadType type) {
        return PayloadBuilder.buildPost(type, 1_000L, 3L, 2_000L, 500L, true, 1);
    }

    /**
     * A new gate on each call, so deny lists or gathering set in one test never reach another.
     */
    private ConfigurablePayloadGate gate() {
        ConfigurablePayloadGate gate = DefaultPayloadGate.build();
        gate.getDataPointInstance().setAppGuid("app-guid");
        gate.getDataPointInstance().setDeviceId("KA1t00");
        gate.getDataPointInstance().setStartCount(3);
        return gate;
    }

    @Test
    public void theGateFillsTheTrackersValuesAndGathersDeviceDetailsOnlyWhenAllowed() {
        ConfigurablePayloadGate gate = gate();
        Payload install = payload(PayloadType.Install);
        // A new gate does not allow gathering, so the data holds the gate's start count but no
        // package key.
        install.fill(context, gate);
        assertEquals("app-guid", install.getEnvelope().getString("kochava_app_id", null));
        assertEquals("KA1t00", install.getEnvelope().getString("kochava_device_id", null));
        assertEquals(Long.valueOf(3), install.getData().getLong("starts", null));
        assertFalse(install.getData().has("package"));

        // Only payloads filled after the switch gather device details; install was filled before
        // it and is not filled again.
        gate.setGatherAllowed(true);
        Payload later = payload(PayloadType.Install);
        later.fill(context, gate);
        assertEquals(context.getPackageName(), later.getData().getString("package", null));
    }

    @Test
    public void denyListsRemoveKeysPayloadTypesAndIdentityLinks() {
        ConfigurablePayloadGate gate = gate();
        gate.setDatapointDenyList(new ArrayList<>(Collections.singletonList("starts")));
        // The privacy profiles' list holds for every payload type but init.
        gate.setPrivacyProfileDatapointDenyList(new ArrayList<>(Collections.singletonList("kochava_device_id")));
        gate.setIdentityLinkDenyList(new ArrayList<>(Collections.singletonList("email")));
        JsonObject link = WrappedJsonObject.build();
        link.setString("email", "a@b.c");
        link.setString("user", "42");
        gate.getDataPointInstance().setIdentityLink(link);

        // Each deny list shows on the install payload: "starts" is gone from the data, the device
        // id is gone from the envelope, and the identity link keeps "user" but loses "email".
        Payload install = payload(PayloadType.Install);
        install.fill(context, gate);
        assertFalse(install.getData().has("starts"));
        assertFalse(install.getEnvelope().has("kochava_device_id"));
        JsonObject sentLink = install.getEnvelope().getJsonObject("identity_link", false);
        assertNotNull(sentLink);
        assertEquals("42", sentLink.getString("user", null));
        assertFalse(sentLink.has("email"));

        // Same gate, Init type: the device id that install lost is still in the envelope.
        Payload init = payload(PayloadType.Init);
        init.fill(context, gate);
        assertEquals("KA1t00", init.getEnvelope().getString("kochava_device_id", null));

        // A type on either payload deny list is refused; Install is on neither list and stays
        // allowed.
        gate.setPayloadDenyList(new ArrayList<>(Collections.singletonList(PayloadType.Update)));
        gate.setPrivacyProfilePayloadDenyList(new ArrayList<>(Collections.singletonList(PayloadType.SessionBegin)));
        assertFalse(payload(PayloadType.Update).isAllowed(context, gate));
        assertFalse(payload(PayloadType.SessionBegin).isAllowed(context, gate));
        assertTrue(payload(PayloadType.Install).isAllowed(context, gate));
    }

    @Test
    public void theQueueKeepsPayloadsInOrderAcrossInstancesUpToItsLength() throws Exception {
        String location = "test.payload_queue";
        // Max length 2 under this storage name; the reopened queue below uses the same name to
        // reach these payloads.
        PayloadQueue queue = SynchronizedPayloadQueue.buildWithMaxLength(context, dispatcher, location, 2);
        List<StorageQueueChangedAction> changes = Collections.synchronizedList(new ArrayList<StorageQueueChangedAction>());
        // Listener calls may arrive on another thread, so changes are recorded in a synchronized
        // list and the latch is awaited before they are read.
        CountDownLatch twoAdds = new CountDownLatch(2);
        queue.addQueueChangedListener((source, action) -> {
            changes.add(action);
            twoAdds.countDown();
        });

        Payload first = payload(PayloadType.Update);
        // Only the first payload is filled, so the reopened head can be checked for the gate's app
        // GUID.
        first.fill(context, gate());
        assertTrue(queue.add(first));
        assertTrue(queue.add(payload(PayloadType.Event)));
        assertTrue(queue.isMaxLength());
        // A third add on a full queue returns false, and the recorded changes stay at the two
        // Adds.
        assertFalse(queue.add(payload(PayloadType.SessionEnd)));
        assertTrue(twoAdds.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(StorageQueueChangedAction.Add, StorageQueueChangedAction.Add), changes);

        // A queue built on the same storage sees what the first one stored.
        PayloadQueue reopened = SynchronizedPayloadQueue.buildWithMaxLength(context, dispatcher, location, 2);
        assertEquals(2, reopened.length());
        Payload head = reopened.get();
        assertNotNull(head);
        assertEquals(PayloadType.Update, ((PayloadInfo) head).getPayloadType());
        assertEquals("app-guid", head.getEnvelope().getString("kochava_app_id", null));

        // Nothing has been removed yet, so the last-remove time is 0. After remove it is positive,
        // and Event, the second payload added, becomes the head.
        assertEquals(0L, reopened.getLastRemoveTimeMillis());
        reopened.remove();
        assertEquals(1, reopened.length());
        assertTrue(reopened.getLastRemoveTimeMillis() > 0L);
        assertEquals(PayloadType.Event, ((PayloadInfo) reopened.get()).getPayloadType());
        // After removeAll, get returns null.
        reopened.removeAll();
        assertNull(reopened.get());
    }
}
