package com.selravik.tortalio.ksa.ots;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ksa.tortalio.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import otp.OtpManager;

/**
 * Job 30, a guest's order lookup with a code sent to the mobile number: the code screen sends a
 * code when it opens, refuses a wrong one and lets the lookup go on with the right one.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpLookupJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Before
    public void setUp() throws Exception {
        OrdersTestHost.loadConfig();
    }

    /** The code last sent (the SMS gateway's stand-in keeps it; a phone would show it). */
    private static int sentCode() throws Exception {
        java.lang.reflect.Field field = OtpManager.class.getDeclaredField("lastOtp");
        field.setAccessible(true);
        return field.getInt(OtpManager.getInstance());
    }

    private static void enter(Activity activity, String code) {
        ((EditText) activity.findViewById(R.id.enter_otp_edittext)).setText(code);
        activity.findViewById(R.id.btn_show_order).performClick();
        AppHost.idleUntil(() -> false, 200);
    }

    @Test
    public void rightCodeLetsTheLookupGoOnAndAWrongOneIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPAuthenticationActivity.class);
        intent.putExtra("mobile_number", "0559876543");
        OTPAuthenticationActivity activity = Robolectric.buildActivity(OTPAuthenticationActivity.class, intent).setup().get();
        int code = sentCode();
        assertTrue(code >= 1000 && code <= 9999);

        enter(activity, String.valueOf(code == 9999 ? 1000 : code + 1));
        assertFalse(activity.isFinishing());
        TextInputLayout field = activity.findViewById(R.id.til_enter_otp);
        assertTrue(String.valueOf(field.getError()), field.getError() != null);

        enter(activity, String.valueOf(code));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
