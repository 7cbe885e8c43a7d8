/*
 * Decides which family-membership screen to open, then routes the family fragments' requests
 * between list, detail, invite and exit. On creation it reads the loyalty profile and family
 * status from service singletons. A family whose member list holds exactly one entry gets the
 * onboarding screen with the user's age in whole years; any other size gets the list screen. Later
 * navigation arrives as intents through onFragmentInteraction, where the action string picks a new
 * content fragment, a back step or closing the activity.
 */
package com.selravik.tortalio.ksa.loyalty;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.selravik.checkout.loyalty.FamilyMember;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.checkout.loyalty.LoyaltyFamilyStatusResponse;
import com.selravik.tortalio.ksa.ToolbarActivity;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.loyalty.friendsFamily.FamilyDetailFragment;
import com.selravik.tortalio.ksa.loyalty.friendsFamily.FamilyListFragment;
import com.selravik.tortalio.ksa.loyalty.friendsFamily.FamilyOnboardingFragment;
import com.selravik.tortalio.ksa.loyalty.friendsFamily.SendInviteMemberFragment;
import com.garvatro.ui.MComErrorDialogFragment;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.mcommerce.service.MCommerceService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.Logger;

public class FriendsFamilyActivity extends ToolbarActivity implements LoyaltyBaseFragment.FragmentHost {
    @Override
    protected BaseCompactFragment createContentFragment() {
        if (getIntent() != null) {
            if (getIntent().getAction().equals ("EXTRA_IKEA_FAMILY_FRIENDS")) {

                MCommerceService mCommerceService = MCommerceService.getInstance();
                LoyaltyCustomerProfile loyaltyCustomerProfile = mCommerceService.getLoyaltyProfileForUser();
                LoyaltyService loyaltyService = LoyaltyService.getInstance ();
                LoyaltyFamilyStatusResponse ikeaFamilyStatusResponse = loyaltyService.getFamilyStatusResponse ();

                // With no family status loaded, or with any other intent action, control falls
                // through to the exception at the end, so the status must be available before this
                // activity starts.
                if (ikeaFamilyStatusResponse != null) {

                    // Exactly one member selects onboarding; zero, two or more members lead to the
                    // list screen.
                    if (ikeaFamilyStatusResponse.getFamilyAccount ().getFamilyMemberList ().size() == 1) {
                        String userDobStr = loyaltyCustomerProfile.getLoyaltyAttributeValue
                                ("2100000004", false);
                        int userAgeYears = 0;
                        try {

                            // The attribute value is parsed as a yyyyMMdd date. If parsing throws
                            // a ParseException, the age stays 0 and onboarding still opens with
                            // that value.
                            SimpleDateFormat dobPrettyFmt = new
                                    SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                            // wrapping with try/catch to handle case of DOB being empty
                            Date oDobDate = dobPrettyFmt.parse(userDobStr);

                            // Calculate the age of person using date of birth and current date
                            double ageInYears = (new Date().getTime() - oDobDate.getTime()) / 3.156E10;
                            // Example: a difference of 6.312E11 ms divided by 3.156E10 gives 20.0.
                            // A difference of 6.3E11 gives about 19.96, which floor cuts to 19, so
                            // the age is never rounded up.
                            userAgeYears = (int) Math.floor(ageInYears);

                        } catch (ParseException e) {
                            Logger.e(e);
                        }
                        return FamilyOnboardingFragment.newInstance(userAgeYears);
                    }

                    return FamilyListFragment.newInstance();

                }
            }
        }
        throw new RuntimeException("No action matched");
    }

    @Override
    public void onFragmentInteraction(Intent intent) {

        // A null intent is ignored, so no navigation happens.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        switch (action) {
            case "ACTION_TYPE_START_FAMILY_OWNER_LIST":
                updateContentFragment(FamilyListFragment.newInstance(), true);
                break;
            case "ACTION_TYPE_CLOSE_DETAIL_SHOW_MSG":
                onBackPressed ();
                break;
            case "ACTION_TYPE_SHOW_MSG_GO_TO_FAMILY_VIEW":
                finish ();
                break;
            case "ACTION_TYPE_CLOSE_ADD_SPOUSE":
                onBackPressed ();
                break;
            case "ACTION_TYPE_CLOSE_ADD_CHILD":
                onBackPressed ();
                break;

            // Both invite screens use the same fragment and differ only in the string argument:
            // "1" here and "2" for the child action below.
            case "ACTION_TYPE_ADD_SPOUSE_VIEW":
                updateContentFragment(SendInviteMemberFragment.newInstance("1"));
                break;

            case "ACTION_TYPE_ADD_CHILD_VIEW":
                updateContentFragment(SendInviteMemberFragment.newInstance("2"));
                break;

            // Both detail actions open the same fragment, with the action passed along with the
            // member. The extras must hold a serialized FamilyMember under EXTRA_FAMILY_MEMBER.
            case "ACTION_TYPE_OPEN_DETAIL_FOR_OWNER":
            case "ACTION_TYPE_OPEN_MEMBER_DETAIL":
                Bundle bundle = intent.getExtras();
                FamilyMember familyMember = (FamilyMember) bundle.
                        getSerializable("EXTRA_FAMILY_MEMBER");
                updateContentFragment(FamilyDetailFragment.newInstance(familyMember, action));
                break;

            // Actions not listed fall out of the switch and do nothing.
            case "ACTION_GO_TO_MEMBER_VIEW" :
                onBackPressed ();
        }
    }

    @Override
    public void showErrorPopup(int titleId, int messageId) {
        MComErrorDialogFragment
                .newInstance(getString(titleId), getString(messageId))
                .show(getSupportFragmentManager(), "error_dialog");
    }

    @Override
    public void setIsInLoyaltySignUpFlow(boolean flag) {

    }

    @Override
    public void showProgressSpinner(boolean show) {
        showProgressBar(show);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true for every item marks all menu selections as handled, so only the home
        // button has an effect here.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

}
