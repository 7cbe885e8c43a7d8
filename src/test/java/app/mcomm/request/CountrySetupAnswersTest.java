/*
 * Checks what the app's location-data and payment-option requests return for the "sa" store on the
 * shared test server. Two tests change the server's DataStore in place and undo it in a finally
 * block. The undo runs even when an assertion fails, so later tests see the seeded data again.
 */
package app.mcomm.request;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selravik.checkout.Areas;
import com.selravik.checkout.Cities;
import com.selravik.checkout.Districts;
import com.selravik.checkout.LocationDataResponse;
import com.selravik.checkout.PaymentOption;
import com.selravik.checkout.PaymentOptionResponse;
import com.selravik.network.NetworkCaller;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import replacement.server.DataStore;

/**
 * Job 3, what a country's set-up (KSAUtils.initMWFeature, MCommerceService.initMcommerce) reads,
 * through the app's own requests and models: the location tree without unpublished districts,
 * the visible ways to pay in their order, and no answer for a country the server does not serve.
 */
@RunWith(RobolectricTestRunner.class)
public class CountrySetupAnswersTest {

    /**
     * One server serves the whole class, so a store change that is not undone would carry into the
     * next test.
     */
    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /**
     * Unlike the server, this rule is applied anew around each test.
     */
    @Rule
    public final TestRule config = AppHost.CONFIG;

    @Test
    public void locationTreeLeavesOutUnpublishedDistricts() throws Exception {
        LocationDataResponse location = new NetworkCaller<>(LocationDataResponse.class)
                .execute(MiddlewareRequests.getLocationDataRequest());

        assertTrue(location.isSuccessful());
        // Flattens the area, city and district tree into "city/district" strings, so the one
        // assertion checks both which districts came back and their order. A district the server
        // leaves out is simply absent here.
        List<String> districts = new ArrayList<>();
        for (Areas area : location.getAreas()) {
            for (Cities city : area.getCities()) {
                for (Districts district : city.getDistricts()) {
                    districts.add(city.getName() + "/" + district.getName());
                }
            }
        }
        assertEquals(java.util.Arrays.asList("Riyadh/Al Olaya", "Riyadh/Al Malqa", "Jeddah/Al Rawdah"), districts);
    }

    @Test
    public void paymentOptionsAreTheVisibleOnesInTheirOrder() throws Exception {
        // get(1) is the second payment method stored for "sa". Hiding it should drop it from the
        // answer while the remaining methods keep their stored order.
        DataStore.PaymentMethod mada = AppHost.server().store().paymentMethods.get("sa").get(1);
        mada.visible = false;
        try {
            PaymentOptionResponse options = new NetworkCaller<>(PaymentOptionResponse.class)
                    .execute(MiddlewareRequests.getPaymentOptionsRequest());

            List<String> types = new ArrayList<>();
            for (PaymentOption option : options.getPaymentOptions()) {
                types.add(option.getPaymentType());
            }
            assertEquals(java.util.Arrays.asList("CREDIT_CARD", "TAMARA"), types);
        } finally {
            // Restores visibility so the other tests see every seeded method.
            mada.visible = true;
        }
    }

    @Test
    public void aCountryWithoutLocationDataGetsNoTree() throws Exception {
        // remove hands back the list it took out, kept so the finally block can put it back. With
        // no "sa" areas the server answers with an error rather than an empty tree.
        List<DataStore.Place> areas = AppHost.server().store().areas.remove("sa");
        try {
            LocationDataResponse location = new NetworkCaller<>(LocationDataResponse.class)
                    .execute(MiddlewareRequests.getLocationDataRequest());

            assertFalse(location.isSuccessful());
            assertTrue(location.isError());
        } finally {
            AppHost.server().store().areas.put("sa", areas);
        }
    }
}
