/*
 * Hosts the loyalty sign-up and profile-edit screens, choosing the first fragment from the
 * launching intent's action and extras and swapping fragments when they report events through
 * onFragmentInteraction. Back presses and the toolbar home button go first to the current fragment
 * when it implements SignUpActivityListener; otherwise goBack decides between a plain step back
 * and a cancel confirmation. The inLoyaltySignUpFlow flag is set by fragments through the host
 * interface and controls both back behaviour and whether RESULT_OK is set. The showSignupError
 * flag survives recreation through the saved-state bundle.
 */
package com.selravik.tortalio.ksa.loyalty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.exponea.sdk.R;
import com.selravik.checkout.loyalty.CustomerAttribute;
import com.selravik.tortalio.ksa.ToolbarActivity;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.loyalty.emailconfirmation.EmailConfirmationFragment;
import com.selravik.tortalio.ksa.loyalty.livingsituation.LivingSituationFragment;
import com.selravik.tortalio.ksa.loyalty.mobileChangePkg.MobileConfirmFragment;
import com.selravik.tortalio.ksa.loyalty.personalInfo.PersonalInfoFragment;
import com.selravik.tortalio.ksa.loyalty.redemptionPin.RedemptionPinCodeFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.garvatro.ui.MComErrorDialogFragment;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.shared.user.service.UserService;
import com.mivenix.sqc.model.CrmProfile;

public class LoyaltySignUpActivity extends ToolbarActivity implements LoyaltyBaseFragment.FragmentHost {

  /**
   * Holds this activity as a Context so the dialog callback in showCancelConfirmation can pass it
   * to the logout call.
   */
  private Context activity;
  /**
   * Set when a fragment reports ACTION_SHOW_SIGNUP_ERROR or through setShowSignupError, and saved
   * and restored with the instance state.
   */
  private boolean showSignupError;
  /**
   * Read from the IS_EDIT_PROFILE extra in onCreate; when true, backing out of
   * PersonalInfoFragment skips the cancel confirmation.
   */
  private boolean editProfile = false;
  protected boolean inLoyaltySignUpFlow;
  @Override protected BaseCompactFragment createContentFragment() {
    // The action is checked for null because a switch on a null String throws; an unmatched or
    // missing action falls through to the PersonalInfoFragment defaults below.
    if (getIntent() != null) {
      String action = getIntent().getAction();
      if (action != null) {
        switch (action) {
          case "ACTION_TYPE_LAUNCH_PIN":
            return RedemptionPinCodeFragment.newInstance();
          case "ACTION_LAUNCH_SIGNUP":
            return PersonalInfoFragment.newInstance(getIntent().getBooleanExtra("IS_EDIT_PROFILE",false));
          case "LAUNCH_LIVING_SITUATION":
            return LivingSituationFragment.newInstance(getIntent().getBooleanExtra("IS_EDIT_PROFILE",false));
          case "ACTION_TYPE_MOBILE_CONFIRMATION_LAUNCH":
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_ACTION_TYPE",
                "ACTION_TYPE_OTP");
            // A missing extra gives false, so special mode is off unless the caller set it
            // explicitly.
            boolean isSpecial = getIntent().hasExtra("EXTRA_IS_SPECIAL")
                && getIntent().getBooleanExtra("EXTRA_IS_SPECIAL", false);
            bundle.putBoolean("EXTRA_IS_SPECIAL", isSpecial);
            return MobileConfirmFragment.newInstance(bundle);
        }
      }
    }
    // Without a recognised action, a parcelled CrmProfile extra is passed on to prefill the
    // personal-info step; with neither, the plain sign-up form is shown.
    if(getIntent() != null && getIntent().getExtras() != null &&
        getIntent().getExtras().containsKey("crmProfile")){
      return PersonalInfoFragment.newInstance(getIntent().getBooleanExtra("IS_EDIT_PROFILE",false),
          (CrmProfile) getIntent().getParcelableExtra("crmProfile"));
    }
    return PersonalInfoFragment.newInstance(getIntent().getBooleanExtra("IS_EDIT_PROFILE",false));
  }
  // Inside the sign-up flow, leaving the first step asks for confirmation first.
  @Override
  public boolean goBack(boolean fromBackTap){
    // Outside the sign-up flow every back navigation reports RESULT_OK to the caller.
    if(!inLoyaltySignUpFlow) {
      setResult(RESULT_OK);
    }
    if(fromBackTap && inLoyaltySignUpFlow) {
      Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
      if (!(fragment instanceof PersonalInfoFragment) || editProfile) {
        super.goBack(true);
      }else{
        showCancelConfirmation();
      }
    }else if(fromBackTap && !inLoyaltySignUpFlow){
      // Out of the flow a back tap is turned into a non-tap back, which sets RESULT_OK again and
      // reaches super.goBack(false) through the last branch.
      goBack(false);
    }else{
      super.goBack(fromBackTap);
    }
    return  true;
  }
  private boolean handleHomeBack() {
    // Three cases: a close cross that finishes the activity inside the flow asks for confirmation;
    // without a cross the press acts as a back tap; a cross outside the flow goes back as a
    // non-tap.
    if(isShowCrossOnHomeButton() && isFinishIfCrossSetAsHomeBtn() && inLoyaltySignUpFlow){
      showCancelConfirmation();
      return true;
    }else if(!isShowCrossOnHomeButton()){
      return goBack(true);
    }else{
      return goBack(false);
    }
  }
  /**
   * Returns true only when the current fragment implements SignUpActivityListener and reports that
   * it consumed the back event; callers then skip their own handling.
   */
  private boolean dispatchBackToFragment() {
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
    if (fragment instanceof SignUpActivityListener) {
      return ((SignUpActivityListener) fragment).onBackPressed();
    }
    return false;
  }

  private void showCancelConfirmation() {
    // The dialog message depends on whether the user is logged in. Confirming logs the user out
    // and then goes back as a non-tap, so the first-step confirmation is not shown a second time.
    showCancelConfirmationPopUp(com.selravik.ksa.tortalio.R.string.cancel_checkout_cancel,
        com.selravik.ksa.tortalio.R.string.cancel_signup_warning_header,
        UserService.getInstance().getUser().isLoggedIn() ?
            com.selravik.ksa.tortalio.R.string.cancel_signup_logout_warning_message :
            com.selravik.ksa.tortalio.R.string.cancel_signup_warning_message,com.selravik.ksa.tortalio.R.string.sign_up_stay, new MessageDialog.DialogActionAdapter() {
          @Override public void onPrimaryBtnClick() {
            super.onPrimaryBtnClick();
            KSAUtils.logoutUser(activity);
            goBack(false);
          }
        });
  }

  @Override public void setIsInLoyaltySignUpFlow(boolean isSignUpFlow) {
    inLoyaltySignUpFlow = isSignUpFlow;
  }

  public void setShowSignupError(boolean hasIrwSignupError) {
    showSignupError = hasIrwSignupError;
  }

  @Override public void onBackPressed() {
    // The fragment gets the first chance to handle back; only if it declines does the activity
    // treat the press as a back tap.
    if (!dispatchBackToFragment()) {
      goBack(true);
    }
  }

  @Override public void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    activity = this;
    if (savedInstance != null) {
      // Restores the flag written in onSaveInstanceState under the same key.
      showSignupError = savedInstance.getBoolean("EXTRA_HAS_IRW_SIGNUP_ERROR");
    }
    editProfile = getIntent().getBooleanExtra("IS_EDIT_PROFILE",false);
  }

  @Override public void onFragmentInteraction(Intent action) {
    if (action != null) {
      switch (action.getAction()) {
        case "ACTION_SHOW_CONGRATULATION_VERIFICATION_SUCCESS":
          // A fragment reports each step as an Intent action, and this switch maps the action to
          // the next fragment or a back step. Actions that are not listed are ignored.
          updateContentFragment(EmailConfirmationFragment.newInstance(2,
              1));
          break;
        case "ACTION_TYPE_CLOSE_PIN":
          goBack(true);
          break;
        case "ACTION_TYPE_FTE_LAUNCH":
          boolean isFlowFromUpdatePage = action.hasExtra("EXTRA_VIA_UPDATE_FLOW")
              && action.getBooleanExtra("EXTRA_VIA_UPDATE_FLOW", false);
          // The second argument is 2 when the flow came through the update page and 1 otherwise.
          updateContentFragment(EmailConfirmationFragment.newInstance(
              1,
              isFlowFromUpdatePage ?
                  2 :
                  1));
          break;
        case "ACTON_VIEW_LAUNCH_LIVING_SITUATION":
          updateContentFragment(LivingSituationFragment.newInstance(
              (LoyaltyAccountRequest) action.getParcelableExtra("EXTRA_SIGN_UP_REQUEST_DATA"),false));
          break;
        case "ACTION_TYPE_REDEMPTION_PIN_LAUNCH":
          updateContentFragment(RedemptionPinCodeFragment.newInstance(
              (LoyaltyAccountRequest) action.getParcelableExtra("EXTRA_SIGN_UP_REQUEST_DATA"),
              (CustomerAttribute) action.getSerializableExtra("EXTRA_REDEMPTION_ATTRIBUTE_PARCEL")));
          break;
        case "ACTION_TYPE_MOBILE_CONFIRMATION_LAUNCH":
          Bundle bundle = new Bundle();
          bundle.putString("EXTRA_ACTION_TYPE",
              "ACTION_TYPE_OTP");
          // Only the update-flow flag is forwarded; EXTRA_IS_SPECIAL, which createContentFragment
          // sets for the same action, is not set here.
          bundle.putBoolean("EXTRA_VIA_UPDATE_FLOW", action.getBooleanExtra(
              "EXTRA_VIA_UPDATE_FLOW", false));
          updateContentFragment(MobileConfirmFragment.newInstance(bundle), false, true);
          break;
        case "ACTION_EDIT_DONE":
        case "CLOSE_FRAGMENT_EVENT":
          goBack(true);
          break;
        case "ACTION_TYPE_MOBILE_NUMBER_CHANGE":
          Bundle extra = new Bundle();
          extra.putString("EXTRA_ACTION_TYPE",
              "ACTION_TYPE_MOBILE_NUMBER_CHANGE");
          updateContentFragment(MobileConfirmFragment.newInstance(extra), false, true);
          break;
        case "ACTION_SHOW_SIGNUP_ERROR":
          showSignupError = true;
          break;
      }
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Only the home button is routed, and again only when the fragment does not consume it; the
    // method returns true for every item, so any other menu item is also reported as handled.
    if (item.getItemId() == android.R.id.home && !dispatchBackToFragment()) {
      return handleHomeBack();
    }
    return true;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("EXTRA_HAS_IRW_SIGNUP_ERROR", showSignupError);
  }

  @Override public void showErrorPopup(int title, int text) {
    MComErrorDialogFragment errorFragment =
        MComErrorDialogFragment.newInstance(getString(title), getString(text));
    errorFragment.show(getSupportFragmentManager(), "error_dialog");
  }

  public boolean isShowSignupError() {
    return showSignupError;
  }

  @Override
  public void showProgressSpinner(boolean show) {
    showProgressBar(show);
  }

  public interface SignUpActivityListener {
    boolean onBackPressed();
  }
}
