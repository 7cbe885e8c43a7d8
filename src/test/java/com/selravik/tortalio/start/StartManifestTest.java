/*
 * Checks, through the package manager that Robolectric builds from the app's merged manifest,
 * which component answers each way into the app. The resolve helper asks for the best matching
 * activity and returns its class name, and view wraps a URI as a browsable VIEW intent. Each test
 * then states the class it expects for each kind of URI or authority.
 */
package com.selravik.tortalio.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's routing of the start (JOBS.md A1): the launcher, the app's deep links, website
 * and NFC links all open StartupActivity; e-mail verification links open EmailVerificationActivity;
 * the FileProvider answers on its authority.
 */
@RunWith(RobolectricTestRunner.class)
public class StartManifestTest {

    private static final String STARTUP = "com.selravik.tortalio.StartupActivity";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The result is null when no activity matches. MATCH_DEFAULT_ONLY keeps only activities whose
     * filters also carry the DEFAULT category, which startActivity needs for implicit intents.
     */
    private String resolve(Intent intent) {
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null ? null : info.activityInfo.name;
    }

    /**
     * With BROWSABLE added, only filters that accept links opened from a browser or another app
     * match, so a filter without that category does not count.
     */
    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    @Test
    public void launcherIsStartupActivity() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        assertEquals(STARTUP, launch.getComponent().getClassName());
    }

    @Test
    public void appAndWebsiteLinksOpenStartupActivity() {
        assertEquals(STARTUP, resolve(view("ikeasa://pip?productId=00263850")));
        assertEquals(STARTUP, resolve(view("ikeaksa://plp?categoryId=10382")));
        assertEquals(STARTUP, resolve(view("https://www.shop.example/sa/en/p/some-chair-00263850/")));
        assertEquals(STARTUP, resolve(view("https://www.shop.example/sa/ar/cat/chairs-10382/")));
        // A website path outside the filtered patterns, such as the stores page, resolves to no
        // activity.
        assertNull(resolve(view("https://www.shop.example/sa/en/stores/")));
    }

    @Test
    public void nfcTagsOpenStartupActivity() {
        // NFC intents carry no BROWSABLE category. Here the NDEF_DISCOVERED filters alone must
        // match the tag's URI, for the app's scheme and for website links alike.
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse("ikeasa://pip?productId=00263850"));
        assertEquals(STARTUP, resolve(tag));
        Intent web = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse("https://www.shop.example/sa/en/p/x-1/"));
        assertEquals(STARTUP, resolve(web));
    }

    @Test
    public void emailVerificationLinksOpenEmailVerificationActivity() {
        String verification = "com.selravik.tortalio.ksa.loyalty.emailVerification.EmailVerificationActivity";
        assertEquals(verification, resolve(view("https://www.shop.example/sa/en/email-verification?token=abc&txnRef=1")));
        assertEquals(verification, resolve(view("https://www.shop.example/sa/ar/accept-family-invite?token=abc")));
    }

    @Test
    public void fileProviderAnswersOnItsAuthority() {
        // Flags of 0 look the provider up by its authority alone. A null result would mean that no
        // provider declares this authority.
        ProviderInfo provider = context.getPackageManager()
                .resolveContentProvider("com.selravik.ksa.tortalio.fileprovider", 0);
        assertNotNull(provider);
        assertEquals("com.selravik.tortalio.ksa.utils.KSACustomFileProvider", provider.name);
    }
}
