/*
 * Seeds a server user who is a loyalty member, signs them in and starts the app, then launches the
 * sign-up activity directly in its mobile-confirmation mode. It polls the same member object it
 * put in the store: first for the code the server issues, then for the verified flag. The code it
 * types back is the one read from that object.
 */
package com.selravik.tortalio.ksa.loyalty.mobileChangePkg;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpActivity;
import com.selravik.tortalio.ksa.view.profile.AccountServer;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.DataStore;

/**
 * Job 51, mobile number confirmation: opened as the account screen's send-SMS link opens it
 * (AccountPhoneFragment, behind isLoyaltySupported()), the step has the server text a code, and
 * the code the member types back verifies the number.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileOtpJobTest {

    /**
     * Runs the shared AppHost server around every test in the class.
     */
    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theTextedCodeVerifiesTheNumber() throws Exception {
        AccountServer.addUser("otp1@example.com", "OtpPass11!");
        DataStore store = AppHost.server().store();
        DataStore.LoyaltyMember member = new DataStore.LoyaltyMember("6275982200001");
        store.loyalty.put(store.userByEmail("otp1@example.com").id, member);
        AccountServer.signedIn("otp1@example.com");
        AppUser user = AppUser.startApp();
        user.screen().startActivity(new Intent(user.screen(), LoyaltySignUpActivity.class)
                .putExtra("IS_EDIT_PROFILE", false).putExtra("EXTRA_IS_SPECIAL", true)
                .setAction("ACTION_TYPE_MOBILE_CONFIRMATION_LAUNCH"));
        user.idle(1000);

        // smsToken stays null until the app asks the server to text a code, so waiting up to 15
        // seconds for it shows the request went out.
        assertTrue(AppHost.idleUntil(() -> member.smsToken != null, 15000));
        assertEquals(text(R.string.code), String.valueOf(
                ((com.google.android.material.textfield.TextInputLayout) user.await(R.id.edt_sms_code)).getHint()));
        // Typing the stored token stands in for reading the SMS, so no message has to be
        // delivered.
        user.typeIntoField(member.smsToken);
        user.tap(R.id.btn_continue_mobile_confirm);
        // Success is read from the server's member, not the screen, so it proves the server
        // accepted the code.
        assertTrue(AppHost.idleUntil(() -> member.mobileVerified, 15000));
    }
}
