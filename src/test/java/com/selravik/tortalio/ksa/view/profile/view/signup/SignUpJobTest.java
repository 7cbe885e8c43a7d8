package com.selravik.tortalio.ksa.view.profile.view.signup;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.view.profile.AccountServer;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import replacement.server.DataStore;

/**
 * Job 35, sign up: from the profile tab's sign-up button a new user fills in the form, opens and ticks the
 * privacy policy and creates the account; the server holds the user and the profile tab greets them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void aNewUserSignsUpAndTheProfileTabGreetsThem() throws Exception {
        AppUser user = AppUser.startApp();
        user.tapTab(R.id.bottom_navigation, AccountServer.PROFILE_TAB);
        user.tapText(text(R.string.sign_up));
        // The title says what the screen is for; the back arrow, the title and the form each have their place.
        assertEquals(text(R.string.profile_create_an_account),
                String.valueOf(((TextView) user.await(R.id.tv_create_an_account)).getText()));
        assertEquals(List.of(), user.overlaps());
        // The consent's words and its privacy-policy link each on whole lines; the link opens the policy.
        assertEquals(List.of(), user.squeezed());
        String policy = "https://www.shop.example/sa/en/customer-service/privacy-policy/";
        AccountServer.browserFor(policy);
        user.touchText(text(R.string.profile_ikea_privacy_policy));
        assertEquals(policy, AccountServer.lastPageOpened(user));
        user.typeFields("Noor", "Saleh", "0551234567", "new1@example.com", "short");
        user.tapToggle(2); // the privacy policy's box, after the e-mail and SMS ones
        user.tapText(text(R.string.profile_create_an_account));
        // A password the form refuses: told so in words that fit a new account (they spoke of a current password).
        assertTrue(user.texts().toString(), user.waitFor("This password is not valid."));
        user.typeFields("Noor", "Saleh", "0551234567", "new1@example.com", "Signup12!");
        user.tapText(text(R.string.profile_create_an_account));

        assertTrue(user.texts().toString(), user.waitFor(AccountServer.greeting("Noor"), text(R.string.logout)));
        DataStore.User created = AppHost.server().store().userByEmail("new1@example.com");
        assertNotNull(created);
        assertEquals("Saleh", created.lastName);
    }
}
