package com.selravik.tortalio.ksa.sqc;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import cache.SqcRequestHandler;
import com.mivenix.sqc.model.CrmProfile;
import com.mivenix.sqc.model.IncidentByIdResponse;
import com.mivenix.sqc.model.IncidentRequestBody;
import com.mivenix.sqc.model.IncidentTicketResponse;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;

/**
 * Job 33, customer-care inquiries: the inquiry form offers the server's topics; the signed-in user
 * opens an answered inquiry of theirs and reopens it, which the server records; a guest raises an
 * inquiry and finds it again by its case number and mobile number; a category that needs an order
 * is refused without one.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Before
    public void setUp() throws Exception {
        OrdersTestHost.loadConfig();
        OrdersTestHost.signIn();
    }

    @Test
    public void inquiryFormOffersTheServersTopics() {
        SQCHomeActivity home = Robolectric.buildActivity(SQCHomeActivity.class).setup().get();
        Spinner topics = home.findViewById(R.id.sp_topic);

        // A prompt, then the three topics of the category matrix.
        assertTrue(AppHost.idleUntil(() -> topics.getAdapter() != null && topics.getAdapter().getCount() == 4, 20000));
        assertEquals("Order delivery", String.valueOf(topics.getAdapter().getItem(1)));
    }

    @Test
    public void answeredInquiryIsReopened() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InquiryDetailActivity.class);
        intent.putExtra("ARG_INQUIRY_ID", "CRM-5001");
        InquiryDetailActivity detail = Robolectric.buildActivity(InquiryDetailActivity.class, intent).setup().get();
        View reopen = detail.findViewById(R.id.reopen_txt);
        assertTrue(AppHost.idleUntil(() -> reopen.getVisibility() == View.VISIBLE, 20000));
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).toString(), AppHost.texts(detail.getWindow().getDecorView()).contains("The sofa came two days late."));

        reopen.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(AppHost.idleUntil(() -> AppHost.server().store().incidents.get(0).status == 7, 20000));
    }

    private static <T> T await(Consumer<ServiceCallback<T>> call) {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        call.accept(new ServiceCallback<T>() {
            @Override
            public void done(T result, AppError error, Exception e) {
                answer.set(new Object[] {result});
            }
        });
        assertTrue(AppHost.idleUntil(() -> answer.get() != null, 20000));
        @SuppressWarnings("unchecked")
        T result = (T) answer.get()[0];
        return result;
    }

    private static IncidentRequestBody question(String category, String subCategory, String orderNo) {
        CrmProfile guest = new CrmProfile();
        guest.setFirstName("Omar");
        guest.setLastName("Hassan");
        guest.setEmail("guest@example.com");
        guest.setMobile("0559876543");
        IncidentRequestBody body = new IncidentRequestBody();
        body.setCategory(category);
        body.setSubCategory1(subCategory);
        body.setCustomerOrderNo(orderNo);
        body.setDescription("How is the table assembled?");
        body.setProfile(guest);
        return body;
    }

    @Test
    public void guestRaisesAnInquiryAndFindsItByCaseNumber() throws Exception {
        OrdersTestHost.signOut();
        IncidentTicketResponse ticket = await(cb -> SqcRequestHandler.getInstance().raiseIncident(
                question("C3", "C31", null), null, null, cb));
        assertTrue(ticket.isSuccessful());

        IncidentByIdResponse found = await(cb -> SqcRequestHandler.getInstance().getIncidentByCaseId(
                ticket.getTicketNumber(), "0559876543", "guest@example.com", cb));
        assertEquals("How is the table assembled?", found.getDescription());
        assertEquals(4, found.getStatus());

        IncidentTicketResponse refused = await(cb -> SqcRequestHandler.getInstance().raiseIncident(
                question("C1", "C11", null), null, null, cb));
        assertTrue(!refused.isSuccessful());
    }
}
