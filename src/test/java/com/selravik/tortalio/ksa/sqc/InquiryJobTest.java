package com.selravik.tortalio.ksa.sqc;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.start.AppUser;
import com.selravik.tortalio.stores.StoreLocatorActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import replacement.server.DataStore;
import standin.camera.ShadowMediaStoreImages;

/**
 * Job 33, customer-care inquiries, reached as the code reaches them: the customer-care link of a
 * store's details (the store locator opens on an event that only screens outside the app's shell
 * post, so it is opened as that event's subscriber opens it). A signed-in user picks one of the
 * server's topics, describes the problem, adds photos taken with the camera and submits: the
 * case number shows and the server keeps the inquiry with its photos. A guest gives their contact
 * details in the same form. An answered inquiry is reopened from its detail screen (which nothing
 * in the app's shell starts: opened with the inquiry id its code reads); each detail offers only
 * the actions of its inquiry's state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp", shadows = ShadowMediaStoreImages.class)
public class InquiryJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /** The inquiry form of a product-assembly question, from a store's customer-care link. */
    private static AppUser openAssemblyQuestion() {
        AppUser user = AppUser.startApp();
        user.open(new Intent(RuntimeEnvironment.getApplication(), StoreLocatorActivity.class));
        user.tap(R.id.customer_care);
        // No going on before a topic is picked: picking the last level goes on by itself.
        assertFalse(user.texts().toString(), user.texts().contains(text(R.string.continue_text)));
        user.choose(R.id.sp_topic, "Product question");
        user.choose(R.id.sp_category, "Assembly");
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.submit_inquiry)));
        return user;
    }

    /** A photo as the camera writes it: a small JPEG. */
    private static byte[] photo() throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(120, 80, 40));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The detail screen of an inquiry, opened with the inquiry id its code reads. */
    private static Intent detail(String inquiryId) {
        return new Intent(RuntimeEnvironment.getApplication(), InquiryDetailActivity.class).putExtra("ARG_INQUIRY_ID", inquiryId);
    }

    private static DataStore.Incident last() {
        List<DataStore.Incident> incidents = AppHost.server().store().incidents;
        return incidents.get(incidents.size() - 1);
    }

    @Test
    @Config(qualifiers = "+h640dp") // a phone on which the photos' list starts less than a row above the bottom
    public void userRaisesAnInquiryWithPhotosFromStoreDetails() throws Exception {
        OrdersTestHost.signIn();
        AppUser user = openAssemblyQuestion();
        // The signed-in user's details are filled in.
        assertTrue(user.texts().toString(), user.texts().containsAll(List.of("Sara", "Ali", "test@example.com")));
        user.type(R.id.description_text, "The table wobbles after assembly");
        for (int i = 0; i < 3; i++) { // as many as the server's imageUploadLimit allows: two rows of the grid
            user.tap(R.id.upload_photo);
            user.takePicture("Take photo", photo());
        }
        assertEquals(List.of(text(R.string.remove), text(R.string.remove), text(R.string.remove)), user.rows(R.id.thumbnails_recycler_view));
        int before = AppHost.server().store().incidents.size();
        user.tapText(text(R.string.submit_inquiry));

        assertTrue(AppHost.idleUntil(() -> AppHost.server().store().incidents.size() > before, 20000));
        DataStore.Incident raised = last();
        // The summary shows the case number.
        assertTrue(user.texts().toString(), user.waitFor(raised.ticketNumber));
        assertEquals(OrdersTestHost.USER_ID, raised.customerId);
        assertEquals("The table wobbles after assembly", raised.request.get("description").getAsString());
        assertEquals(List.of("OrderImage_" + raised.ticketCrmId + "_01.JPEG", "OrderImage_" + raised.ticketCrmId + "_02.JPEG",
                "OrderImage_" + raised.ticketCrmId + "_03.JPEG"), raised.images.stream().sorted().collect(java.util.stream.Collectors.toList())); // uploaded side by side

        // Open, it may be withdrawn or marked resolved, not reopened.
        user.open(detail(raised.ticketCrmId));
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.withdraw), text(R.string.mark_resolve)));
        assertFalse(user.texts().toString(), user.texts().contains(text(R.string.mark_reopen)));
    }

    @Test
    public void guestRaisesAnInquiryWithTheirContactDetails() throws Exception {
        OrdersTestHost.signOut();
        AppUser user = openAssemblyQuestion();
        user.type(R.id.first_name_text, "Omar");
        user.type(R.id.surname_text, "Hassan");
        user.type(R.id.email_text, "guest@example.com");
        user.type(R.id.phone_text, "0559876543");
        user.type(R.id.description_text, "How is the table assembled");
        int before = AppHost.server().store().incidents.size();
        user.tapText(text(R.string.submit_inquiry));

        assertTrue(AppHost.idleUntil(() -> AppHost.server().store().incidents.size() > before, 20000));
        assertTrue(user.texts().toString(), user.waitFor(last().ticketNumber));
        assertEquals("How is the table assembled", last().request.get("description").getAsString());
        assertTrue(last().customerId, last().customerId.endsWith("559876543"));
    }

    @Test
    public void answeredInquiryIsReopened() throws Exception {
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        user.open(detail("CRM-5001"));
        // Answered, it may only be reopened.
        assertTrue(user.texts().toString(), user.waitFor("The sofa came two days late.", text(R.string.mark_reopen)));
        assertFalse(user.texts().toString(), user.texts().contains(text(R.string.withdraw))
                || user.texts().contains(text(R.string.mark_resolve)));

        user.tapText(text(R.string.mark_reopen));
        user.tap(android.R.id.button1);

        assertTrue(AppHost.idleUntil(() -> AppHost.server().store().incidents.get(0).status == 7, 20000));
    }
}
