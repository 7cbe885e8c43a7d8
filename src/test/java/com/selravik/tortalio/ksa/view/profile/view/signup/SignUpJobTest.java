package com.selravik.tortalio.ksa.view.profile.view.signup;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selravik.shared.user.service.UserService;
import com.selravik.tortalio.ksa.view.profile.AccountServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.server.DataStore;

/** Job 35, sign up, on the sign-up screen against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static SignUpActivity fill(String email) throws Exception {
        AppHost.loadConfig();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class);
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        SignUpVM vm = activity.getViewModel();
        vm.getUserFName().setValue("Noor");
        vm.getUserLName().setValue("Saleh");
        vm.getUserMob().setValue("0551234567");
        vm.getUserEmail().setValue(email);
        vm.getUserPwd().setValue("Signup12!");
        vm.isPrivacyPolicyChecked().setValue(true);
        return activity;
    }

    @Test
    public void aNewUserSignsUpAndIsSignedIn() throws Exception {
        SignUpActivity activity = fill("new1@example.com");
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

    @Test
    public void aTakenEmailIsRefusedAndTheScreenStays() throws Exception {
        SignUpActivity activity = fill("test@example.com");
        SignUpVM vm = activity.getViewModel();
        vm.isSignUpDataValid();
        vm.sendSignUpRequestToServer();

        Throwable[] failure = new Throwable[1];
        vm.getSendUserSignUpRequestHandler().isFailed().observeForever(t -> failure[0] = t);
        assertTrue(AppHost.idleUntil(() -> failure[0] != null, 15000));
        assertFalse(activity.isFinishing());
        assertEquals("Sara", AppHost.server().store().userByEmail("test@example.com").firstName);
    }
}
