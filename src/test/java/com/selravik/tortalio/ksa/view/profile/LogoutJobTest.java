package com.selravik.tortalio.ksa.view.profile;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertTrue;

import com.selravik.shared.user.service.UserService;
import com.selravik.tortalio.ksa.view.profile.view.home.ProfileHomeFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.listeners.ProfileClickListener;

/** Job 41, logout: the profile menu's logout ends the session in the app and shows the profile home again. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void logoutFromTheProfileMenuSignsTheUserOut() throws Exception {
        AccountServer.addUser("out1@example.com", "Logout11!");
        assertTrue(AccountServer.signIn("out1@example.com", "Logout11!"));
        assertTrue(UserService.getInstance().getUser().isLoggedIn());
        ProfileBaseFragment profile = AccountServer.show(new ProfileBaseFragment());

        // The listener the profile home's menu calls.
        java.lang.reflect.Field field = ProfileBaseFragment.class.getDeclaredField("profileClickListener");
        field.setAccessible(true);
        ((ProfileClickListener) field.get(profile)).onLogoutClick();

        assertTrue(AppHost.idleUntil(() -> !UserService.getInstance().getUser().isLoggedIn(), 15000));
        assertTrue(AppHost.idleUntil(() -> profile.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ProfileHomeFragment && f.isResumed()), 5000));
    }
}
