package com.selravik.tortalio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 17's scan type: a tag read in the store (NDEF_DISCOVERED) starts the app marked "nfc", not
 * "qrcode", and carries the tag's link on to the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupActivityScanTest {

    @Test
    public void aTagReadInTheStoreGoesOnMarkedNfcWithItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Uri link = Uri.parse("ikeasa://pip?productId=10000001");
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, link);
        tag.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] {new NdefMessage(NdefRecord.createUri(link))});

        Robolectric.buildActivity(StartupActivity.class, tag).setup();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("nfc", next.getStringExtra("action"));
        assertEquals(link, next.getParcelableExtra("KOCHAVA_DEEP_LINK_DATA"));
    }
}
