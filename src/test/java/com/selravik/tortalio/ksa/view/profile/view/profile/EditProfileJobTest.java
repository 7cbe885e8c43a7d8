package com.selravik.tortalio.ksa.view.profile.view.profile;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selravik.shared.user.service.UserService;
import com.selravik.tortalio.ksa.view.profile.AccountServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.DataStore;

/** Job 36, edit profile: the form shows the signed-in user, and saved changes reach the server. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void changedNamesAreSavedOnTheServerAndInTheApp() throws Exception {
        AccountServer.addUser("edit1@example.com", "Profile1!");
        assertTrue(AccountServer.signIn("edit1@example.com", "Profile1!"));
        EditProfileVM vm = AccountServer.show(new EditUserProfileFragment()).getViewModel();
        vm.getFirstName().setValue("Layla");
        vm.getLastName().setValue("Hamad");
        assertTrue(vm.checkValidationForAllFields());
        vm.updateProfile();

        DataStore.User user = AppHost.server().store().userByEmail("edit1@example.com");
        assertTrue(AppHost.idleUntil(() -> "Layla".equals(user.firstName), 15000));
        assertEquals("Hamad", user.lastName);
        assertTrue(AppHost.idleUntil(() -> "Layla".equals(UserService.getInstance().getUser().getFirstName()), 5000));

        // A restart loads the stored user (SharedAppContext), whose first name the profile home greets.
        UserService.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication());
        assertEquals("Layla", UserService.getInstance().getUser().getFirstName());
    }

    @Test
    public void anInvalidMobileNumberKeepsSaveOff() throws Exception {
        AccountServer.addUser("edit2@example.com", "Profile1!");
        assertTrue(AccountServer.signIn("edit2@example.com", "Profile1!"));
        EditProfileVM vm = AccountServer.show(new EditUserProfileFragment()).getViewModel();
        vm.getFirstName().setValue("Layla");
        vm.getLastName().setValue("Hamad");
        vm.getEmail().setValue("edit2@example.com");
        vm.getMobileNumber().setValue("12345");

        assertFalse(vm.checkValidationForAllFields());
        assertFalse(vm.getUpdateSaveButtonEnabled().getValue());
    }
}
