/*
 * Checks that values written to a loaded profile are read back by a profile built later on the
 * same storage with a later launch time. loaded builds a profile, starts its load and blocks until
 * the load callback fires, so each test reads only after loading has finished. The wrapped context
 * prefixes every shared-preferences name, keeping these files apart from the app's own.
 */
package app.session2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.kochava.tracker.payload.internal.PayloadType;
import com.kochava.tracker.privacy.internal.ConsentState;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.SdkConfig;
import app.dispatch.Dispatcher;
import app.dispatch.TaskDispatcher;
import app.payload.PayloadBuilder;
import app.payload.PayloadInfo;
import json.WrappedJsonObject;

@RunWith(RobolectricTestRunner.class)
public class ProfileStorageTest {

    /** The app's own start runs the tracker on the SDK's storage; this profile keeps its own. */
    private final Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
        // Every preferences file the profile opens through this context gets the "test." prefix.
        @Override
        public SharedPreferences getSharedPreferences(String name, int mode) {
            return super.getSharedPreferences("test." + name, mode);
        }

        // Returning the wrapper means a profile that asks for the application context still gets
        // the prefixed files.
        @Override
        public Context getApplicationContext() {
            return this;
        }
    };
    private final Dispatcher dispatcher = TaskDispatcher.build();

    private Profile loaded(long launchTimeMillis) throws InterruptedException {
        Profile profile = ProfileImpl.build(context, dispatcher, launchTimeMillis);
        CountDownLatch done = new CountDownLatch(1);
        profile.load(done::countDown);
        // A load that does not call back within 5 seconds fails the test.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(profile.isLoaded());
        return profile;
    }

    @Test
    public void theFirstStartMakesADeviceIdThatLaterLaunchesKeep() throws Exception {
        Profile first = loaded(1_700_000_000_000L);
        assertTrue(first.main().isFirstStart());
        String deviceId = first.main().getDeviceId();
        // The digits after "KA" are the launch time in seconds: 1_700_000_000_000 ms / 1000 =
        // 1700000000.
        assertTrue(deviceId.startsWith("KA1700000000t"));
        assertEquals(1_700_000_000_000L, first.main().getFirstStartTimeMillis());
        first.main().setStartCount(1);

        // The second launch comes 100 s later. It keeps the first launch's device id and
        // first-start time, and it reads back the start count set above.
        Profile second = loaded(1_700_000_100_000L);
        assertFalse(second.main().isFirstStart());
        assertEquals(deviceId, second.main().getDeviceId());
        assertEquals(1_700_000_000_000L, second.main().getFirstStartTimeMillis());
        assertEquals(1L, second.main().getStartCount());
    }

    @Test
    public void consentInstallAndInitResponseOutliveTheLaunch() throws Exception {
        Profile first = loaded(1_000L);
        assertEquals(ConsentState.NOT_ANSWERED, first.privacy().getConsentState());
        first.privacy().setConsentState(ConsentState.GRANTED);
        first.privacy().setConsentStateTimeMillis(1_500L);

        // Setting a payload counts the install as gathered, though not yet sent.
        first.install().setPayload(PayloadBuilder.buildPost(PayloadType.Install, 1_000L, 1L, 1_200L, 200L, true, 1));
        assertTrue(first.install().isGatheredOrSent());
        assertFalse(first.install().isSent());

        // The response's 2.5 seconds per request reads back below as 2,500 ms.
        first.init().setResponse(SdkConfig.buildWithJson(WrappedJsonObject.buildWithString(
                "{\"networking\":{\"seconds_per_request\":2.5},\"privacy\":{\"intelligent_consent\":{\"gdpr_enabled\":true,\"gdpr_applies\":true}}}")));
        // A receive time of 1,100 lies in the launch at 1,000. From the later launch at 5,000 the
        // same response reads as not received this launch.
        first.init().setReceivedTimeMillis(1_100L);
        first.init().setReady(true);
        assertTrue(first.init().isReceivedThisLaunch());

        Profile second = loaded(5_000L);
        assertEquals(ConsentState.GRANTED, second.privacy().getConsentState());
        assertEquals(1_500L, second.privacy().getConsentStateTimeMillis());
        assertNotNull(second.install().getPayload());
        assertEquals(PayloadType.Install, ((PayloadInfo) second.install().getPayload()).getPayloadType());
        assertEquals(2_500L, second.init().getResponse().getNetworking().getMillisPerRequest());
        assertTrue(second.init().getResponse().getPrivacy().getIntelligentConsent().isGdprApplies());
        assertTrue(second.init().isReady());
        // The response came in the earlier launch.
        assertFalse(second.init().isReceivedThisLaunch());

        // Recording a sent time and clearing the payload leaves the install read as sent by the
        // third launch, with no attribution yet.
        second.install().setSentTimeMillis(5_100L);
        second.install().setPayload(null);
        Profile third = loaded(9_000L);
        assertTrue(third.install().isSent());
        assertTrue(third.install().isGatheredOrSent());
        assertFalse(third.install().getAttribution().isAttributed());
    }
}
