package com.selravik.tortalio;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;

import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 17's scan: a tag read in the store (NDEF_DISCOVERED, which the system hands to
 * StartupActivity's tag filter) starts the app on the page of the tag's link.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupActivityScanTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void aTagReadInTheStoreOpensTheProductOfItsLink() throws Exception {
        OrdersTestHost.loadConfig();
        Uri link = Uri.parse("ikeasa://pip?productId=10000001");
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, link);
        tag.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] {new NdefMessage(NdefRecord.createUri(link))});

        AppUser user = AppUser.startApp(tag);

        assertTrue(user.texts().toString(), user.waitFor("Three-seat sofa", "SAR 1,299.00"));
    }
}
