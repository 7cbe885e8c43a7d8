package com.selravik.tortalio.ksa.view.profile.view.signup;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selravik.shared.user.service.UserService;
import com.selravik.tortalio.ksa.view.profile.AccountServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.server.DataStore;

/** Job 35, sign up, on the sign-up screen against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void aNewUserSignsUpAndIsSignedIn() throws Exception {
        SignUpActivity activity = AccountServer.signUpScreen("new1@example.com");
        SignUpVM vm = activity.getViewModel();
        assertTrue(vm.isSignUpDataValid());
        vm.sendSignUpRequestToServer();

        assertTrue(AppHost.idleUntil(activity::isFinishing, 15000));
        DataStore.User user = AppHost.server().store().userByEmail("new1@example.com");
        assertNotNull(user);
        assertEquals("Noor", user.firstName);
        assertEquals(user.id, UserService.getInstance().getUser().getUserId());

        // The new user logs out and logs in again with the same e-mail and password.
        com.selravik.tortalio.ksa.utils.KSAUtils.logoutUser(RuntimeEnvironment.getApplication());
        assertFalse(UserService.getInstance().getUser().isLoggedIn());
        assertTrue(AccountServer.signIn("new1@example.com", "Signup12!"));
        assertEquals(user.id, UserService.getInstance().getUser().getUserId());
    }
}
