package com.selravik.tortalio.ksa.loyalty.personalInfo;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpActivity;
import com.selravik.tortalio.ksa.view.profile.AccountServer;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.loyalty.form.AttributeView;
import replacement.server.DataStore;

/**
 * Job 45, joining: a visitor opens the join form as the login screen's join button opens it
 * (user.LoginFragment, behind isLoyaltySupported()), fills it in, chooses a PIN, leaves the e-mail
 * step with Done, and the membership screen then shows the new member's points (none yet), also
 * when they resent the e-mail there and left before its 30 seconds' wait ended; the
 * form's own checks keep a wrong form on the screen, nothing sent; a member's profile edit shows
 * its save, not the join form's continue beside it.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the rules first, while no one has joined and signed in
public class LoyaltySignUpJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theVisitorJoinsAndTheMembershipScreenShowsTheirPoints() throws Exception {
        AppUser user = joinForm();
        DataStore.LoyaltyMember member = joinWithThePin(user, "join1@example.com");
        DataStore store = AppHost.server().store();
        user.tap(R.id.button_email_confirmation_done);
        user.idle(1000);

        AccountServer.openMembership(user);
        assertTrue(user.texts().toString(), user.waitFor("0 " + text(R.string.points), text(R.string.transaction_history_label)));
        assertEquals("Nora", store.loyaltyProfiles.get(store.userByEmail("join1@example.com").id).get("MLPA000001"));
        assertEquals(1, member.status);

        // The link of the e-mail the server sent on joining opens the app's verification.
        AccountServer.openLink(user, member.emailLink);
        assertTrue(AppHost.idleUntil(() -> member.emailVerified, 15000));
    }

    @Test
    public void theVisitorResendsTheEmailAndLeavesItsStepBeforeTheWaitEnds() throws Exception {
        OrdersTestHost.signOut();
        AppUser user = joinForm();
        DataStore.LoyaltyMember member = joinWithThePin(user, "join2@example.com");
        String firstLink = member.emailLink;

        // The e-mail step's "Resend email" link (its one link, tapped) sends a new e-mail; the member
        // then leaves with Done while the resend still waits its 30 seconds.
        android.widget.TextView resend = (android.widget.TextView) user.await(R.id.email_fail_msg_view);
        android.text.Spanned shown = (android.text.Spanned) resend.getText();
        shown.getSpans(0, shown.length(), android.text.style.ClickableSpan.class)[0].onClick(resend);
        assertTrue(AppHost.idleUntil(() -> member.emailLink != null && !member.emailLink.equals(firstLink), 15000));
        user.tap(R.id.button_email_confirmation_done);

        // The wait ends with the step gone, with no exception on any thread; the app runs on and its
        // membership screen shows.
        try (AppHost.Printed printed = new AppHost.Printed(true)) {
            user.idle(31000);
            assertTrue(printed.text(), !printed.text().contains("Exception"));
        }
        AccountServer.openMembership(user);
        assertTrue(user.texts().toString(), user.waitFor("0 " + text(R.string.points), text(R.string.transaction_history_label)));
    }

    @Test
    public void aWrongEntryKeepsTheFormOnTheScreen() throws Exception {
        AppUser shown = joinForm();
        // The fields say what they take, gender is chosen by its words, and only the form's
        // continue (not the edit's save) shows.
        assertEquals(text(R.string.phone_number), label(field(shown, R.id.form_profile_info, "MLPA000006")));
        assertTrue(shown.texts().toString(), shown.texts().containsAll(List.of(text(R.string.gender_male),
                text(R.string.gender_female), text(R.string.continue_text))));
        assertFalse(shown.texts().contains(text(R.string.save_info)));

        AppUser user = joinForm();
        // Each wrong field alone keeps the form: a bad e-mail, a bad mobile number, a weak
        // password, a confirmation that differs.
        String[][] wrong = {{"MLPA000005", "not-an-email"}, {"MLPA000006", "12"}, {"passwordId", "short"},
                {"confirmPassword", "Other1234!"}};
        for (String[] entry : wrong) {
            fillForm(user, "rules1@example.com", "Join1234!", "Join1234!");
            type(user, R.id.form_profile_info, entry[0], entry[1]);
            if ("passwordId".equals(entry[0])) {
                type(user, R.id.form_profile_info, "confirmPassword", entry[1]);
            }
            user.tap(R.id.btn_loyalty_continue);
            assertTrue(entry[0], !pinStepShows(user.screen()));
        }
        // With every field right the PIN step follows; nothing was sent on the way.
        fillForm(user, "rules1@example.com", "Join1234!", "Join1234!");
        user.tap(R.id.btn_loyalty_continue);
        assertTrue(pinStepShows(user.screen()));
        assertNull(AppHost.server().store().userByEmail("rules1@example.com"));
    }

    @Test
    public void thenAMemberChangesTheirPin() throws Exception {
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        AccountServer.openMembership(user);
        user.tap(R.id.txt_item_change_redem_pin);
        // The change asks for no terms; its save shows once the four digits are in.
        assertFalse(user.texts().toString(), user.texts().contains(text(R.string.continue_text)));
        int[] boxes = {R.id.edt_redem_pin_1, R.id.edt_redem_pin_2, R.id.edt_redem_pin_3, R.id.edt_redem_pin_4};
        for (int i = 0; i < boxes.length; i++) {
            user.type(boxes[i], String.valueOf(7 - i));
        }
        user.tapText(text(R.string.save_info));

        DataStore store = AppHost.server().store();
        assertTrue(AppHost.idleUntil(() -> store.loyaltyProfiles.containsKey(OrdersTestHost.USER_ID)
                && store.loyaltyProfiles.get(OrdersTestHost.USER_ID).get("MLPAI00002") != null, 15000));
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.transaction_history_label)));
        assertEquals(List.of(text(R.string.update_personal_info)), user.toast());
    }

    @Test
    public void thenAMembersProfileEditShowsItsSaveAlone() throws Exception {
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        // Opened as the account details' personal details row opens it for a member (AccountInfoFragment).
        user.screen().startActivity(new Intent(user.screen(), LoyaltySignUpActivity.class).putExtra("IS_EDIT_PROFILE", true));
        user.idle(1000);
        assertTrue(AppHost.idleUntil(() -> form(user, R.id.form_profile_info).getChildCount() > 0, 15000));
        // The member's details with the edit's save, not the join form's continue beside it.
        assertTrue(user.texts().toString(), user.texts().containsAll(List.of("Sara", "Ali", text(R.string.save_info))));
        assertFalse(user.texts().toString(), user.texts().contains(text(R.string.continue_text)));
    }

    /** The words over a form field (its input layout's label). */
    private static String label(View field) {
        return String.valueOf(((com.google.android.material.textfield.TextInputLayout) editText(field)
                .getParent().getParent()).getHint());
    }

    /** The join form, started from the running app as the login screen's join button starts it. */
    private static AppUser joinForm() {
        AppUser user = AppUser.startApp();
        user.screen().startActivity(new Intent(user.screen(), LoyaltySignUpActivity.class).setAction("ACTION_LAUNCH_SIGNUP"));
        user.idle(1000);
        assertTrue(AppHost.idleUntil(() -> form(user, R.id.form_profile_info).getChildCount() > 0, 15000));
        return user;
    }

    /** Fills every field as a visitor would, the birthday from the date picker. */
    private static void fillForm(AppUser user, String email, String password, String confirmation) {
        type(user, R.id.form_profile_info, "MLPA000001", "Nora");
        type(user, R.id.form_profile_info, "MLPA000002", "Saleh");
        type(user, R.id.form_profile_info, "MLPA000006", "0551234567");
        type(user, R.id.form_profile_info, "MLPA000005", email);
        type(user, R.id.form_profile_info, "passwordId", password);
        type(user, R.id.form_profile_info, "confirmPassword", confirmation);
        // The picker opens on the youngest age allowed (the field says "Select birthday" until one is set).
        user.tapText(((EditText) field(user, R.id.form_personal_info, "2100000004").findViewById(R.id.txv_input_value)).getText().toString());
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Region, city and district where the member lives.
        for (int spinner : new int[]{R.id.sp_area, R.id.sp_city, R.id.sp_district}) {
            ((android.widget.Spinner) user.await(spinner)).setSelection(1);
            user.idle(200);
        }
    }

    /** Fills the form with email, continues, types the PIN 4567 and waits for the server's new member. */
    private static DataStore.LoyaltyMember joinWithThePin(AppUser user, String email) {
        fillForm(user, email, "Join1234!", "Join1234!");
        user.tap(R.id.btn_loyalty_continue);
        int[] boxes = {R.id.edt_redem_pin_1, R.id.edt_redem_pin_2, R.id.edt_redem_pin_3, R.id.edt_redem_pin_4};
        for (int i = 0; i < boxes.length; i++) {
            user.type(boxes[i], String.valueOf(4 + i));
        }
        user.tap(R.id.btn_redem_continue);
        DataStore store = AppHost.server().store();
        assertTrue(AppHost.idleUntil(() -> store.userByEmail(email) != null
                && store.loyalty.containsKey(store.userByEmail(email).id), 15000));
        return store.loyalty.get(store.userByEmail(email).id);
    }

    private static boolean pinStepShows(Activity screen) {
        View pin = screen.findViewById(R.id.edt_redem_pin_1);
        return pin != null && pin.isShown();
    }

    private static ViewGroup form(AppUser user, int container) {
        return (ViewGroup) ((ViewGroup) user.screen().findViewById(container)).getChildAt(0);
    }

    private static AttributeView field(AppUser user, int container, String attributeId) {
        ViewGroup form = form(user, container);
        for (int i = 0; i < form.getChildCount(); i++) {
            View child = form.getChildAt(i);
            if (child instanceof AttributeView && attributeId.equals(((AttributeView) child).getAttributeId())) {
                return (AttributeView) child;
            }
        }
        throw new AssertionError("no field " + attributeId);
    }

    /** Types into the form field of the attribute (its EditText, which has no id of its own). */
    private static void type(AppUser user, int container, String attributeId, String text) {
        EditText field = editText(field(user, container, attributeId));
        field.requestFocus();
        field.setText(text);
        user.idle(100);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
