package com.selravik.tortalio.ksa.loyalty.personalInfo;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AccountPhoneActivity;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpActivity;
import com.selravik.tortalio.ksa.loyalty.redemptionPin.RedemptionPinCodeFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.loyalty.form.AttributeView;
import loyalty.BaseLoyaltyPresenter;
import replacement.server.DataStore;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job 45, joining: a visitor fills in the sign-up form (opened as the login screen's join button
 * opens it), chooses a PIN, confirms the e-mail step and then, on the account screen, sees the
 * card with the new number and the points; the form's own checks keep a wrong form on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltySignUpJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void aVisitorJoinsAndSeesTheCard() throws Exception {
        LoyaltySignUpActivity activity = openForm();
        fillForm(activity, "join1@example.com", "Join1234!", "Join1234!");
        activity.findViewById(R.id.btn_loyalty_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The PIN step, then the account and the membership are made.
        int[] boxes = {R.id.edt_redem_pin_1, R.id.edt_redem_pin_2, R.id.edt_redem_pin_3, R.id.edt_redem_pin_4};
        for (int i = 0; i < boxes.length; i++) {
            ((TextView) activity.findViewById(boxes[i])).setText(String.valueOf(4 + i));
        }
        activity.findViewById(R.id.btn_redem_continue).performClick();
        DataStore store = AppHost.server().store();
        assertTrue(AppHost.idleUntil(() -> store.userByEmail("join1@example.com") != null
                && store.loyalty.containsKey(store.userByEmail("join1@example.com").id), 15000));
        DataStore.LoyaltyMember member = store.loyalty.get(store.userByEmail("join1@example.com").id);
        assertEquals("Nora", store.loyaltyProfiles.get(store.userByEmail("join1@example.com").id).get("MLPA000001"));
        // The new member is asked to confirm the e-mail, and leaves that step with Done.
        assertTrue(AppHost.idleUntil(() -> activity.findViewById(R.id.button_email_confirmation_done) != null, 15000));
        activity.findViewById(R.id.button_email_confirmation_done).performClick();
        assertTrue(activity.isFinishing());

        // The account screen's points overview and card.
        AccountPhoneActivity account = Robolectric.buildActivity(AccountPhoneActivity.class).setup().get();
        account.onFragmentInteraction(new Intent("ACTION_SHOW_IKEA_FRIENDS"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0 " + account.getString(R.string.points),
                ((TextView) account.findViewById(R.id.txt_ikea_points)).getText().toString());
        BusHelper.post(new BaseLoyaltyPresenter(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(member.loyaltyId, ((TextView) account.findViewById(R.id.ikea_user_number)).getText().toString());
        assertEquals("Nora Saleh", ((TextView) account.findViewById(R.id.tvCardHolderName)).getText().toString());
    }

    @Test
    public void theFormKeepsAWrongEntryOnTheScreen() throws Exception {
        LoyaltySignUpActivity activity = openForm();
        ViewGroup profile = form(activity, R.id.form_profile_info);
        // Each wrong field alone keeps the form: a bad e-mail, a bad mobile number, a weak
        // password, a confirmation that differs, no district.
        String[][] wrong = {{"MLPA000005", "not-an-email"}, {"MLPA000006", "12"}, {"passwordId", "short"},
                {"confirmPassword", "Other1234!"}};
        for (String[] entry : wrong) {
            fillForm(activity, "rules1@example.com", "Join1234!", "Join1234!");
            type(profile, entry[0], entry[1]);
            if ("passwordId".equals(entry[0])) {
                type(profile, "confirmPassword", entry[1]);
            }
            activity.findViewById(R.id.btn_loyalty_continue).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(entry[0], currentStep(activity) instanceof PersonalInfoFragment);
        }
        fillForm(activity, "rules1@example.com", "Join1234!", "Join1234!");
        ((android.widget.Spinner) activity.findViewById(R.id.sp_district)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_loyalty_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(currentStep(activity) instanceof PersonalInfoFragment);
        // With every field right the PIN step follows; nothing was sent on the way.
        fillForm(activity, "rules1@example.com", "Join1234!", "Join1234!");
        activity.findViewById(R.id.btn_loyalty_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(currentStep(activity) instanceof RedemptionPinCodeFragment);
        assertNull(AppHost.server().store().userByEmail("rules1@example.com"));
    }

    /** The form for a visitor (no one signed in), as the login screen's join button opens it. */
    private static LoyaltySignUpActivity openForm() throws Exception {
        AppHost.loadConfig();
        com.selravik.tortalio.ksa.utils.KSAUtils.logoutUser(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoyaltySignUpActivity.class)
                .setAction("ACTION_LAUNCH_SIGNUP");
        LoyaltySignUpActivity activity = Robolectric.buildActivity(LoyaltySignUpActivity.class, intent).setup().get();
        assertTrue(AppHost.idleUntil(() -> ((ViewGroup) activity.findViewById(R.id.form_profile_info)).getChildCount() > 0, 15000));
        return activity;
    }

    /** Fills every field as a visitor would, the birthday from the date picker. */
    private static void fillForm(LoyaltySignUpActivity activity, String email, String password, String confirmation) {
        ViewGroup profile = form(activity, R.id.form_profile_info);
        type(profile, "MLPA000001", "Nora");
        type(profile, "MLPA000002", "Saleh");
        type(profile, "MLPA000006", "0551234567");
        type(profile, "MLPA000005", email);
        type(profile, "passwordId", password);
        type(profile, "confirmPassword", confirmation);
        // The picker opens on the youngest age allowed.
        field(form(activity, R.id.form_personal_info), "2100000004").findViewById(R.id.lyt_input_chooser).performClick();
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Region, city and district where the member lives.
        for (int spinner : new int[]{R.id.sp_area, R.id.sp_city, R.id.sp_district}) {
            ((android.widget.Spinner) activity.findViewById(spinner)).setSelection(1);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Fragment currentStep(LoyaltySignUpActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
    }

    private static ViewGroup form(LoyaltySignUpActivity activity, int container) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(container)).getChildAt(0);
    }

    private static AttributeView field(ViewGroup form, String attributeId) {
        for (int i = 0; i < form.getChildCount(); i++) {
            View child = form.getChildAt(i);
            if (child instanceof AttributeView && attributeId.equals(((AttributeView) child).getAttributeId())) {
                return (AttributeView) child;
            }
        }
        throw new AssertionError("no field " + attributeId);
    }

    private static void type(ViewGroup form, String attributeId, String text) {
        editText(field(form, attributeId)).setText(text);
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
