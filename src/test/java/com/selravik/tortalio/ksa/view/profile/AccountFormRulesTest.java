/*
 * Checks the account forms' field rules by driving the sign-up, edit-profile and change-password
 * screens' view models directly and comparing each error text the screen computes with the app's
 * own string resources. Each test starts from a form that passes, breaks one field, checks the
 * message and validity flags, then puts a good value back, so only one rule is unmet at a time.
 * The private message helper reaches the screens' non-public error getters by reflection, so the
 * test reads what the screen itself would show. The last test sends a sign-up for an e-mail the
 * server already holds and checks the screen's refusal.
 */
package com.selravik.tortalio.ksa.view.profile;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.view.profile.util.FormErrors;
import com.selravik.tortalio.ksa.view.profile.view.password.UpdatePasswordFragment;
import com.selravik.tortalio.ksa.view.profile.view.password.UpdatePasswordVM;
import com.selravik.tortalio.ksa.view.profile.view.profile.EditProfileVM;
import com.selravik.tortalio.ksa.view.profile.view.profile.EditUserProfileFragment;
import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpActivity;
import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpVM;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * The account forms' rules: each bad e-mail, mobile number, password and name is refused
 * with the message the screen gives it, and a sign-up the server refuses shows the screen's message.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFormRulesTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /**
     * With no arguments the plain getString is used, so a resource is returned as written and not
     * run through formatting; with arguments it is formatted.
     */
    private static String string(int id, Object... args) {
        return args.length == 0 ? RuntimeEnvironment.getApplication().getString(id)
                : RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The message a screen's error getter gives its field now, as the field's error text asks it. */
    private static String message(Object screen, String getter, Object... field) throws Exception {
        // Only the screen's own declared methods are searched, not inherited ones, and the getter
        // is matched by name and argument count; if several match, the last one found wins.
        Method method = null;
        for (Method each : screen.getClass().getDeclaredMethods()) {
            if (each.getName().equals(getter) && each.getParameterCount() == field.length) {
                method = each;
            }
        }
        // If no getter matched, method is still null here and the test ends with a
        // NullPointerException rather than a failed assertion.
        method.setAccessible(true);
        // The field values are passed as the call's arguments, so the mobile getter is called with
        // none.
        return (String) method.invoke(screen, field);
    }

    @Test
    public void signUpRefusesABadEmailMobilePasswordAndNameWithTheScreensMessages() throws Exception {
        // The screen comes back with every field valid, so the assertion below proves later
        // refusals come from the one field changed.
        SignUpActivity screen = AccountServer.signUpScreen("rule1@example.com");
        SignUpVM vm = screen.getViewModel();
        assertTrue(vm.isSignUpDataValid());

        // An address with no top-level part after its domain is refused; the next step restores a
        // good address before the mobile rule is tried.
        vm.getUserEmail().setValue("rule1@example");
        assertEquals(string(R.string.invalid_email_address), message(screen, "getEmailErrorMessage", vm.getUserEmail()));
        vm.getUserEmail().setValue("rule1@example.com");

        vm.getUserMob().setValue("055123");
        assertEquals(string(R.string.invalid_mobile_number_format_message), message(screen, "getMobileErrorMessage"));
        // The message's own example is a number the rule takes.
        vm.getUserMob().setValue(string(R.string.invalid_mobile_number_format_message).replaceAll(".* (\\S+)\\.$", "$1"));
        // An empty message means the number passes; the number itself is the assertion's text, so
        // a failure shows which value was refused.
        assertEquals(vm.getUserMob().getValue(), "", message(screen, "getMobileErrorMessage"));

        // Each value is a variant of the accepted password set after the loop, and each is its own
        // assertion's text, so a failing case names itself.
        for (String weak : new String[]{"signup12!", "SIGNUP12!", "Signupxy", "Siggg123!", "Sig12!"}) {
            vm.getUserPwd().setValue(weak);
            assertEquals(weak, string(R.string.invalid_current_password), message(screen, "getPasswordErrorMessage", vm.getUserPwd()));
        }
        vm.getUserPwd().setValue("Signup12!");

        // Sixteen characters, one more than the fifteen the message states as the first name's
        // limit.
        vm.getUserFName().setValue("Noorabcdefghijkl");
        assertEquals(string(R.string.maximum_length_of_field, string(R.string.first_name), 15),
                message(screen, "getFirstNameErrorMessage", vm.getUserFName()));
        // Blank spaces count as a missing name: the form becomes invalid, records
        // MISSING_FIRST_NAME and the finish button stays disabled.
        vm.getUserFName().setValue("  ");
        assertFalse(vm.isSignUpDataValid());
        assertTrue(vm.getFormErrors().contains(FormErrors.MISSING_FIRST_NAME));
        assertFalse("finish stays off without a first name", vm.getFinishButtonEnabled().getValue());
    }

    @Test
    public void editProfileAndChangePasswordRefuseBadFieldsWithTheScreensMessages() throws Exception {
        // The user is added and signed in first; signIn reports whether the login screen finished
        // within twenty seconds.
        AccountServer.addUser("rule2@example.com", "OldPass1!");
        assertTrue(AccountServer.signIn("rule2@example.com", "OldPass1!"));
        EditUserProfileFragment profile = AccountServer.show(new EditUserProfileFragment());
        EditProfileVM edit = profile.getViewModel();
        edit.getFirstName().setValue("Layla");
        edit.getLastName().setValue("Hamad");
        edit.getMobileNumber().setValue("0551234567");
        edit.getEmail().setValue("layla@example");
        assertEquals(string(R.string.invalid_email_address), profile.getEmailErrorMessage());
        edit.getEmail().setValue("layla@example.com");
        // Thirty-one characters, one over the thirty named in the last-name message.
        edit.getLastName().setValue("Hamadabcdefghijklmnopqrstuvwxyz");
        assertEquals(string(R.string.maximum_length_of_field, string(R.string.last_name), 30),
                profile.getLastNameErrorMessage());
        edit.getLastName().setValue(" ");
        assertFalse(edit.checkValidationForAllFields());
        assertTrue(edit.getFormErrors().contains(FormErrors.MISSING_LAST_NAME));
        // With the last name restored the whole form validates again, showing the blank name was
        // the only problem.
        edit.getLastName().setValue("Hamad");
        assertTrue(edit.checkValidationForAllFields());

        UpdatePasswordFragment password = AccountServer.show(new UpdatePasswordFragment());
        UpdatePasswordVM change = password.getViewModel();
        change.getCurrentPassword().setValue("OldPass1!");
        change.getNewPassword().setValue("OldPass1!");
        change.getConfirmPassword().setValue("OldPass1!");
        // A new password equal to the current one is refused; the getter receives the new
        // password's value.
        assertEquals(string(R.string.both_password_same_error),
                message(password, "getCurrentPasswordError", change.getNewPassword().getValue()));
        change.getNewPassword().setValue("NewPass2!");
        change.getConfirmPassword().setValue("NewPass3!");
        // New and repeated passwords differ, so the mismatch message is built from the two fields'
        // labels.
        assertEquals(string(R.string.password_mismatch, string(R.string.new_password), string(R.string.repeat_new_password)),
                message(password, "getConfirmPasswordError", change.getConfirmPassword().getValue()));
        change.getNewPassword().setValue("newpass2!");
        change.getConfirmPassword().setValue("newpass2!");
        // An all-lower-case new password fails as INVALID_NEW_PASSWORD and the upper-case
        // indicator stays off.
        assertFalse(change.checkValidationForAllFields());
        assertTrue(change.getFormErrors().contains(FormErrors.INVALID_NEW_PASSWORD));
        assertFalse("the upper-case rule shows as unmet", change.isUppercaseRegexValid().getValue());
        change.getCurrentPassword().setValue("Old1!");
        change.getNewPassword().setValue("NewPass2!");
        change.getConfirmPassword().setValue("NewPass2!");
        assertFalse(change.checkValidationForAllFields());
        // Converting to a list checks that the short current password is the only error recorded,
        // with nothing else alongside it.
        assertEquals(java.util.Arrays.asList(FormErrors.INVALID_CURRENT_PASSWORD), new java.util.ArrayList<>(change.getFormErrors()));
        assertFalse(change.getUpdatePasswordButtonEnabled().getValue());
    }

    @Test
    public void aSignUpTheServerRefusesShowsTheScreensMessage() throws Exception {
        SignUpActivity screen = AccountServer.signUpScreen("test@example.com");
        SignUpVM vm = screen.getViewModel();
        assertTrue(vm.isSignUpDataValid());
        // The form is valid, so the request is actually sent; the server's existing account for
        // this e-mail makes it fail.
        vm.sendSignUpRequestToServer();

        // A one-element array holds the failure because the observer lambda cannot assign a local
        // variable.
        Throwable[] failure = new Throwable[1];
        vm.getSendUserSignUpRequestHandler().isFailed().observeForever(t -> failure[0] = t);
        assertTrue(AppHost.idleUntil(() -> failure[0] != null, 15000));
        // After the failure arrives, the wait is for either API form errors or the sign-up error
        // dialog, whichever the screen produces.
        assertTrue(AppHost.idleUntil(() -> !vm.getApiFormErrors().isEmpty()
                || screen.getSupportFragmentManager().findFragmentByTag("SIGNUP_ERROR_DIALOG") != null, 15000));
        assertFalse(screen.isFinishing());
        assertEquals(string(R.string.api_email_error_account_exists), message(screen, "getEmailErrorMessage", vm.getUserEmail()));
        // The server's existing user keeps its stored first name, so the refused sign-up did not
        // overwrite the account with the form's data.
        assertEquals("Sara", AppHost.server().store().userByEmail("test@example.com").firstName);
    }
}
