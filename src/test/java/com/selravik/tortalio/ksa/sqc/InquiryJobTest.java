package com.selravik.tortalio.ksa.sqc;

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

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 33, customer-care inquiries: the inquiry form offers the server's topics; the signed-in user
 * opens an answered inquiry of theirs and reopens it, which the server records.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        OrdersTestHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        OrdersTestHost.stopServer();
    }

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
        assertTrue(OrdersTestHost.waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getCount() == 4, 20000));
        assertEquals("Order delivery", String.valueOf(topics.getAdapter().getItem(1)));
    }

    @Test
    public void answeredInquiryIsReopened() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InquiryDetailActivity.class);
        intent.putExtra("ARG_INQUIRY_ID", "CRM-5001");
        InquiryDetailActivity detail = Robolectric.buildActivity(InquiryDetailActivity.class, intent).setup().get();
        View reopen = detail.findViewById(R.id.reopen_txt);
        assertTrue(OrdersTestHost.waitFor(() -> reopen.getVisibility() == View.VISIBLE, 20000));
        assertTrue(OrdersTestHost.texts(detail).toString(), OrdersTestHost.texts(detail).contains("The sofa came two days late."));

        reopen.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(OrdersTestHost.waitFor(() -> OrdersTestHost.server.store().incidents.get(0).status == 7, 20000));
    }
}
