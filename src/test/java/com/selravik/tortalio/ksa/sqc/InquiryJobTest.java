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
 * post, so it is opened as that event's subscriber opens it). A signed-in user reports a damaged
 * delivery, which asks for an order number and photos: each shown field reads its label, the user
 * describes the problem, taps the order field and types the number on the order screen, and adds
 * photos taken with the camera, which show in the photo part under its title; the case number
 * shows and the server keeps the inquiry with its order number and photos. A guest asks about
 * assembly, which asks for neither (no order field, photo part or address shows), and gives their
 * contact details; both fill the fields by their labels, as a user finds them. An answered
 * inquiry is reopened from its detail screen (which nothing in the app's shell starts: opened with
 * the inquiry id its code reads); each detail offers only the actions of its inquiry's state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp", shadows = ShadowMediaStoreImages.class)
public class InquiryJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /** The inquiry form of the topic's category, from a store's customer-care link. */
    private static AppUser openInquiry(String topic, String category) {
        AppUser user = AppUser.startApp();
        user.open(new Intent(RuntimeEnvironment.getApplication(), StoreLocatorActivity.class));
        user.tap(R.id.customer_care);
        // No going on before a topic is picked: picking the last level goes on by itself.
        assertFalse(user.texts().toString(), user.texts().contains(text(R.string.continue_text)));
        user.choose(R.id.sp_topic, topic);
        user.choose(R.id.sp_category, category);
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
        AppUser user = openInquiry("Order delivery", "Damaged item"); // asks for an order number and photos
        // The signed-in user's details are filled in; each shown field reads what it asks.
        assertTrue(user.texts().toString(), user.texts().containsAll(List.of("Sara", "Ali", "test@example.com", text(R.string.sqc_order_desc))));
        for (int label : new int[]{R.string.first_name, R.string.surname, R.string.email_address, R.string.mobile_number,
                R.string.add_desciption, R.string.order_number}) {
            assertTrue(text(label), user.field(text(label)).isShown());
        }
        assertEquals(user.field(text(R.string.add_desciption)).getWidth(), user.field(text(R.string.order_number)).getWidth()); // as wide as the others
        // The camera button stands in the photo part.
        assertTrue(AppUser.where(user.await(R.id.photo_view)).contains(AppUser.where(user.await(R.id.upload_photo))));
        user.typeField(text(R.string.add_desciption), "The table came with a cracked top");
        // The order field opens the order screen on a finger's touch; the number typed there comes back on Done.
        user.touch(user.field(text(R.string.order_number)));
        user.typeIntoField("1000004");
        user.tapDescription("More options", 0);
        user.tapPopupEntry(text(R.string.done));
        assertTrue(user.texts().toString(), user.waitFor("1000004"));
        for (int i = 0; i < 3; i++) { // as many as the server's imageUploadLimit allows: two rows of the grid
            user.tapDescription(text(R.string.sqc_add_photo), 0);
            user.takePicture(text(R.string.take_photo), photo());
        }
        assertEquals(List.of(text(R.string.remove), text(R.string.remove), text(R.string.remove)), user.rows(R.id.thumbnails_recycler_view));
        // The thumbnails lie in the photo part, under its title, each on its own spot.
        android.graphics.Rect part = AppUser.where(user.await(R.id.photo_view));
        android.graphics.Rect title = user.where(text(R.string.sqc_photos));
        android.view.ViewGroup thumbnails = (android.view.ViewGroup) user.await(R.id.thumbnails_recycler_view);
        for (int i = 0; i < thumbnails.getChildCount(); i++) {
            android.graphics.Rect thumbnail = AppUser.where(thumbnails.getChildAt(i));
            assertTrue(part + " " + title + " " + thumbnail, part.contains(title) && part.contains(thumbnail) && thumbnail.top >= title.bottom);
        }
        assertEquals(List.of(), user.overlaps());
        int before = AppHost.server().store().incidents.size();
        user.tapText(text(R.string.submit_inquiry));

        assertTrue(AppHost.idleUntil(() -> AppHost.server().store().incidents.size() > before, 20000));
        DataStore.Incident raised = last();
        // The summary shows the case number.
        assertTrue(user.texts().toString(), user.waitFor(raised.ticketNumber));
        assertEquals(OrdersTestHost.USER_ID, raised.customerId);
        assertEquals("The table came with a cracked top", raised.request.get("description").getAsString());
        assertEquals("1000004", raised.request.get("customerOrderNo").getAsString()); // sent without the shown spaces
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
        AppUser user = openInquiry("Product question", "Assembly"); // asks for neither an order number nor photos
        // Neither the order field and its note, nor the photo part, nor the address shows.
        for (int id : new int[]{R.id.simpleautoCompleteedittextview, R.id.order_desc, R.id.photo_view, R.id.upload_photo,
                R.id.change_address_view, R.id.mv_address_detail, R.id.frag_billing_address_address_1_txt_input_layout,
                R.id.frag_billing_address_address_2_txt_input_layout}) {
            assertFalse(user.screen().getResources().getResourceEntryName(id), user.screen().findViewById(id).isShown());
        }
        user.typeField(text(R.string.first_name), "Omar");
        user.typeField(text(R.string.surname), "Hassan");
        user.typeField(text(R.string.email_address), "guest@example.com");
        user.typeField(text(R.string.mobile_number), "0559876543");
        user.typeField(text(R.string.add_desciption), "How is the table assembled");
        int before = AppHost.server().store().incidents.size();
        user.tapText(text(R.string.submit_inquiry));

        assertTrue(AppHost.idleUntil(() -> AppHost.server().store().incidents.size() > before, 20000));
        assertTrue(user.texts().toString(), user.waitFor(last().ticketNumber));
        assertEquals("How is the table assembled", last().request.get("description").getAsString());
        assertTrue(last().customerId, last().customerId.endsWith("559876543"));
        // The summary's log-in opens the sign-in screen with the guest's e-mail filled in.
        user.tapText(text(R.string.login));
        assertTrue(user.texts().toString(), user.waitFor("guest@example.com"));
        assertEquals(com.selravik.tortalio.user.LoginActivity.class, user.screen().getClass());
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
