package com.selravik.tortalio.ksa.loyalty.mobileChangePkg;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpActivity;
import com.selravik.tortalio.ksa.view.profile.AccountServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.server.DataStore;

/**
 * Job 51, mobile number confirmation: the confirmation step has the server text a code, and the
 * code typed back verifies the number.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileOtpJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theTextedCodeVerifiesTheNumber() throws Exception {
        AccountServer.addUser("otp1@example.com", "OtpPass11!");
        DataStore store = AppHost.server().store();
        DataStore.LoyaltyMember member = new DataStore.LoyaltyMember("6275982200001");
        store.loyalty.put(store.userByEmail("otp1@example.com").id, member);
        assertTrue(AccountServer.signIn("otp1@example.com", "OtpPass11!"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoyaltySignUpActivity.class)
                .setAction("ACTION_TYPE_MOBILE_CONFIRMATION_LAUNCH").putExtra("EXTRA_IS_SPECIAL", true);
        LoyaltySignUpActivity activity = Robolectric.buildActivity(LoyaltySignUpActivity.class, intent).setup().get();
        assertTrue(AppHost.idleUntil(() -> member.smsToken != null, 15000));

        ((com.google.android.material.textfield.TextInputLayout) activity.findViewById(R.id.edt_sms_code)).getEditText().setText(member.smsToken);
        activity.findViewById(R.id.btn_continue_mobile_confirm).performClick();
        assertTrue(AppHost.idleUntil(() -> member.mobileVerified, 15000));
    }
}
