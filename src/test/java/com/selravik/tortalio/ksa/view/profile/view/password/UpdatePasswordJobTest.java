package com.selravik.tortalio.ksa.view.profile.view.password;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selravik.tortalio.ksa.view.profile.AccountServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.DataStore;

/** Job 37, change password, on the change-password screen against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static UpdatePasswordVM signedInScreen(String email, String password) throws Exception {
        AccountServer.addUser(email, password);
        assertTrue(AccountServer.signIn(email, password));
        return AccountServer.show(new UpdatePasswordFragment()).getViewModel();
    }

    @Test
    public void theNewPasswordReplacesTheOld() throws Exception {
        UpdatePasswordVM vm = signedInScreen("pw1@example.com", "OldPass1!");
        vm.getCurrentPassword().setValue("OldPass1!");
        vm.getNewPassword().setValue("NewPass2!");
        vm.getConfirmPassword().setValue("NewPass2!");
        vm.sendUpdatePasswordRequestToServer();

        DataStore.User user = AppHost.server().store().userByEmail("pw1@example.com");
        assertTrue(AppHost.idleUntil(() -> "NewPass2!".equals(user.password), 15000));
        assertEquals("the old password no longer logs in",
                org.robolectric.RuntimeEnvironment.getApplication().getString(com.selravik.ksa.tortalio.R.string.credential_mismatch_new),
                AccountServer.loginRefusal("pw1@example.com", "OldPass1!"));
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedWithItsCode() throws Exception {
        UpdatePasswordVM vm = signedInScreen("pw2@example.com", "OldPass1!");
        vm.getCurrentPassword().setValue("Wrong111!");
        vm.getNewPassword().setValue("NewPass2!");
        vm.sendUpdatePasswordRequestToServer();

        Throwable[] failure = new Throwable[1];
        vm.getSendUpdatePasswordRequestHandler().isFailed().observeForever(t -> failure[0] = t);
        assertTrue(AppHost.idleUntil(() -> failure[0] != null, 15000));
        assertEquals(12093, (int) ((com.tortalio.api.data.remote.NotOkException) failure[0]).getError().getBusinessCode());
        assertEquals("OldPass1!", AppHost.server().store().userByEmail("pw2@example.com").password);
    }
}
