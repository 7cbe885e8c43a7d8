package com.selravik.tortalio.ksa.view.profile.view.login;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.view.profile.AccountServer;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 34, login: from the profile tab's log-in button, through the form, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void aMalformedEmailAndAWrongPasswordAreRefusedThenTheRightOneGreetsTheUser() throws Exception {
        AppUser user = AppUser.startApp();
        user.tapTab(R.id.bottom_navigation, AccountServer.PROFILE_TAB);
        user.tapText(text(R.string.log_in));
        // The form says so as the e-mail is typed, and its button stays disabled.
        user.typeFields("test.example.com", "Passw0rd!");
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.signup_email_error)));

        user.typeFields("test@example.com", "Wrong000!");
        user.tapText(text(R.string.log_in));
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.credential_mismatch_new)));

        // The refusal's OK, then the right password: the profile greets the user on this screen.
        user.tapText(text(R.string.ok));
        user.typeFields("test@example.com", "Passw0rd!");
        user.tapText(text(R.string.log_in));
        assertTrue(user.texts().toString(), user.waitFor(AccountServer.greeting("Sara"), text(R.string.my_orders),
                text(R.string.address_book), text(R.string.logout)));
    }
}
