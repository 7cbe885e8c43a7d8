package com.selravik.tortalio.ksa.ots;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import otp.OtpManager;

/**
 * Job 30, a guest's order lookup with a code sent to the mobile number (OTPAuthenticationActivity,
 * which nothing in the app starts: opened with the mobile number its code reads): the screen sends
 * a code when it opens, refuses a wrong one and lets the lookup go on with the right one.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpLookupJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /** The code last sent (the SMS gateway's stand-in keeps it; a phone would show it). */
    private static int sentCode() throws Exception {
        java.lang.reflect.Field field = OtpManager.class.getDeclaredField("lastOtp");
        field.setAccessible(true);
        return field.getInt(OtpManager.getInstance());
    }

    @Test
    public void rightCodeLetsTheLookupGoOnAndAWrongOneIsRefused() throws Exception {
        AppUser user = AppUser.startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPAuthenticationActivity.class);
        intent.putExtra("mobile_number", "0559876543");
        user.open(intent);
        Activity codeScreen = user.screen();
        int code = sentCode();
        assertTrue(code >= 1000 && code <= 9999);

        user.type(R.id.enter_otp_edittext, String.valueOf(code == 9999 ? 1000 : code + 1));
        user.tap(R.id.btn_show_order);
        String refused = String.format(text(R.string.generic_field_validation_error), text(R.string.sms_code));
        assertTrue(user.texts().toString(), user.texts().contains(refused));

        user.type(R.id.enter_otp_edittext, String.valueOf(code));
        user.tap(R.id.btn_show_order);
        assertTrue(codeScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(codeScreen).getResultCode());
        assertTrue(String.valueOf(user.screen()), user.screen() instanceof KSAWelcomeActivity);
    }
}
