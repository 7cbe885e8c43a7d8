package com.selravik.tortalio.ksa.view.profile.view.delete;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selravik.tortalio.ksa.view.profile.AccountServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 38, delete account, on the delete-account screen against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theRightPasswordDeletesTheAccount() throws Exception {
        AccountServer.addUser("del1@example.com", "Delete1!");
        assertTrue(AccountServer.signIn("del1@example.com", "Delete1!"));
        DeleteAccountVM vm = AccountServer.show(new DeleteAccountFragment()).getViewModel();
        vm.getPassword().setValue("Delete1!");
        vm.callDeleteUserProfileAPI();

        assertTrue(AppHost.idleUntil(
                () -> AppHost.server().store().userByEmail("del1@example.com") == null, 15000));
        assertEquals("the deleted account can no longer log in",
                RuntimeEnvironment.getApplication().getString(com.selravik.ksa.tortalio.R.string.credential_mismatch_new),
                AccountServer.loginRefusal("del1@example.com", "Delete1!"));
    }

    @Test
    public void aWrongPasswordShowsUnderTheField() throws Exception {
        AccountServer.addUser("del2@example.com", "Delete1!");
        assertTrue(AccountServer.signIn("del2@example.com", "Delete1!"));
        DeleteAccountVM vm = AccountServer.show(new DeleteAccountFragment()).getViewModel();
        vm.getPassword().setValue("Wrong000!");
        vm.callDeleteUserProfileAPI();

        assertTrue(AppHost.idleUntil(() -> !vm.getPasswordFieldError().getValue().isEmpty(), 15000));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.selravik.ksa.tortalio.R.string.invalid_current_password),
                vm.getPasswordFieldError().getValue());
        assertNotNull(AppHost.server().store().userByEmail("del2@example.com"));
    }
}
