package com.selravik.tortalio.ksa.view.profile.view.login;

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
import org.robolectric.android.controller.ActivityController;

/** Job 34, login: the login screen signs the seeded user in against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theSeededUserLogsInAndTheScreenCloses() throws Exception {
        AppHost.loadConfig();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("FROM_CHECKOUT", false);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity activity = controller.get();
        LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(
                com.selravik.ksa.tortalio.R.id.login_container);
        assertNotNull(fragment);
        LoginVM vm = fragment.getViewModel();
        vm.getLoginEmail().setValue("test@example.com");
        vm.getLoginPassword().setValue("Passw0rd!");
        assertTrue(vm.isLoginInformationValid());
        vm.sendLoginRequestToServer();

        assertTrue("login finished", AppHost.idleUntil(activity::isFinishing, 20000));
        assertNotNull(UserService.getInstance().getUser());
        assertEquals("test@example.com", java.net.URLDecoder.decode(UserService.getInstance().getUser().getEmailID(), "UTF-8"));
    }

    @Test
    public void aWrongPasswordAndAnEmptyEmailAreRefusedWithTheCodesMessages() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(com.selravik.ksa.tortalio.R.string.credential_mismatch_new),
                AccountServer.loginRefusal("test@example.com", "Wrong000!"));

        LoginFragment fragment = AccountServer.show(new LoginFragment());
        fragment.getViewModel().getLoginPassword().setValue("Passw0rd!");
        fragment.getViewModel().isButtonClicked().setValue(true); // as the log-in button sets it
        java.lang.reflect.Method emailMessage = LoginFragment.class.getDeclaredMethod("emailErrorMessage");
        emailMessage.setAccessible(true);
        assertEquals(app.getString(com.selravik.ksa.tortalio.R.string.enter_email_address), emailMessage.invoke(fragment));
        assertFalse(fragment.getViewModel().getUpdatePasswordButtonEnabled().getValue());
    }
}
