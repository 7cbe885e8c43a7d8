/*
 * Runs the customer-service complaint flow in one toolbar activity, replacing the content fragment
 * each time a fragment calls back through one of the listener interfaces it implements. It opens
 * on the complaint form when the incident cache holds a saved incident, otherwise on the category
 * picker; choosing categories leads to the form, sometimes through a description step, and
 * submitting leads to a summary. The address sub-flow goes from district selection to the map, and
 * the chosen location is handed to the form, which is found by its class-name tag. Login and
 * sign-up run as child activities, and their results plus the loyalty status decide whether the
 * activity finishes. The start intent's order number and the last selected area, city and district
 * live in fields shared by these callbacks.
 */
package com.selravik.tortalio.ksa.sqc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import cache.IncidentCacheManager;

import com.exponea.sdk.R;
import com.selravik.base.AppConfigManager;
import com.selravik.checkout.BaseLocation;
import com.selravik.checkout.Districts;
import com.selravik.checkout.UserAddress;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpActivity;
import com.selravik.tortalio.ksa.ToolbarActivity;
import com.selravik.tortalio.ksa.checkout.fragments.MapAddressFragment;
import com.selravik.tortalio.ksa.checkout.fragments.SelectDistrictFragment;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpActivity;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.sqc.fragment.AddDescriptionFragment;
import com.selravik.tortalio.ksa.sqc.fragment.ComplaintFormFragment;
import com.selravik.tortalio.ksa.sqc.fragment.CustomerServiceFragment;
import com.selravik.tortalio.ksa.sqc.fragment.OrderSuggestionFragment;
import com.selravik.tortalio.ksa.sqc.fragment.SummaryFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.user.LoginActivity;
import com.selravik.tortalio.util.SessionExpiredHelper;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.IkeaLibTempStateCache;
import com.mivenix.mcommerce.service.MCommerceService;
import com.mivenix.sqc.model.CrmProfile;
import com.mivenix.sqc.model.SubCategory;
import com.mivenix.sqc.service.IncidentCache;

import logging.Logger;
import app.checkout.address.SessionExpiryListener;

import java.io.IOException;
import java.util.ArrayList;

public class SQCHomeActivity extends ToolbarActivity implements CustomerServiceFragment.CustomerServiceActionListener,
    ComplaintFormFragment.ComplaintFormListener, AddDescriptionFragment.AddDescriptionListener, SummaryFragment.FragmentInteractionListener,
    MapAddressFragment.MapAddressListener, SelectDistrictFragment.DistrictSelectionListener, OrderSuggestionFragment.DoneClickListener,
    SessionExpiryListener {

    /**
     * Read from the start intent in createContentFragment and null when the one-argument
     * getStartIntent was used; showComplaintForm passes it into every new complaint form.
     */
    private String orderNumber;

    /**
     * Set only by onDistrictSelected and returned by the getters that the district listener
     * requires; all three stay null until a district is picked.
     */
    private BaseLocation selectedArea, selectedCity, selectedDistrict;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected BaseCompactFragment createContentFragment() {
        // Read before any fragment is built so that complaint forms created later can reuse it.
        orderNumber = getIntent().getStringExtra("orderNumber");
        IncidentCache incidentCache = IncidentCacheManager.getInstance().getIncidentCache();
        // Resuming needs both the manager's flag and a non-null cache; the restored form takes its
        // order number from the cache, not from the intent.
        if (IncidentCacheManager.getInstance().hasCache() && incidentCache != null) {
            return ComplaintFormFragment.newInstance(incidentCache.getCategory(), incidentCache.getSubCategory1(), incidentCache.getSubCategory2(),
                incidentCache.getSubCategory3(), incidentCache.getSubCategory4(), incidentCache.getDescription(), incidentCache.getGuestInfo(),
                incidentCache.getOrderNumber(), incidentCache.getImageUrls());
        } else {
            return CustomerServiceFragment.newInstance();
        }
    }

    @Override
    public void onActionSelected(SubCategory category, SubCategory subCategory1, SubCategory subCategory2, SubCategory subCategory3) {
        // A third level with no children (null, null list or empty list) goes straight to the form
        // with no fourth level or description. Otherwise the user first picks one of its children;
        // for example, a subCategory3 with two children opens AddDescriptionFragment.
        if (subCategory3 == null || subCategory3.getSubCategories() == null || subCategory3.getSubCategories().isEmpty()) {
            showComplaintForm(category, subCategory1, subCategory2, subCategory3, null, null);
        } else {
            updateContentFragment(AddDescriptionFragment.newInstance(category, subCategory1, subCategory2, subCategory3));
        }
    }

    @Override
    public void onDescriptionSelected(SubCategory category, SubCategory subCategory1, SubCategory subCategory2, SubCategory subCategory3,
        SubCategory subCategory4, String description) {
        // Called back from the description screen with the chosen fourth level and its text; from
        // here it joins the same path as a childless third level.
        showComplaintForm(category, subCategory1, subCategory2, subCategory3, subCategory4, description);
    }

    private void showComplaintForm(SubCategory category, SubCategory subCategory1, SubCategory subCategory2, SubCategory subCategory3,
        SubCategory subCategory4, String description) {
        // When a cache exists, its guest info and image URLs carry over into the new form. Without
        // one, both stay null. The order number always comes from the field.
        IncidentCache incidentCache = IncidentCacheManager.getInstance().getIncidentCache();

        ArrayList<String> imageUrls = null;
        CrmProfile crmProfile = null;
        if (incidentCache != null) {
            crmProfile = incidentCache.getGuestInfo();
            imageUrls = incidentCache.getImageUrls();
        }
        updateContentFragment(ComplaintFormFragment.newInstance(category, subCategory1, subCategory2, subCategory3, subCategory4, description,
            crmProfile, orderNumber, imageUrls));
    }

    @Override
    public void login(CrmProfile crmProfile) {
        Intent loginActivity = new Intent(this, LoginActivity.class);
        // Request code 33 is shared with the plain sign-up, so onActivityResult handles login and
        // sign-up alike; the email is added only when a profile was given.
        loginActivity.putExtra("CAME_FROM_SQC", true);
        if (crmProfile != null) {
            loginActivity.putExtra("SUMMERY_FRAGMENT_EMAIL", crmProfile.getEmail());
        }
        startActivityForResult(loginActivity, 33);
    }

    @Override
    public void signUp(CrmProfile crmProfile) {
        // With loyalty enabled, sign-up uses the loyalty activity and request code 8201, whose OK
        // result just finishes; otherwise the plain sign-up reuses code 33 like login.
        if (AppConfigManager.getInstance().isLoyaltySupported()) {
            startLoyaltySignUp(crmProfile);
        } else {

            Intent signUpActivity = new Intent(this, SignUpActivity.class);
            if (crmProfile != null) {
                signUpActivity.putExtra("crmProfile", crmProfile);
            }
            startActivityForResult(signUpActivity, 33);
        }
    }

    private void startLoyaltySignUp(CrmProfile crmProfile) {
        Intent intent = new Intent(this, LoyaltySignUpActivity.class);
        if (crmProfile != null) {
            intent.putExtra("crmProfile", crmProfile);
        }
        startActivityForResult(intent, 8201);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 33: login or sign-up, 8201: loyalty sign-up
        if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            if (AppConfigManager.getInstance().isLoyaltySupported()) {
                checkLoyaltyStatus();
            } else {
                finish();
            }
        } else if (requestCode == 8201 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    private void checkLoyaltyStatus() {
        // Reads the loyalty profile of the user who has just signed in; a null profile is handled
        // like status -1, by logging out and finishing.
        LoyaltyCustomerProfile loyaltyCustomerProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
        if (loyaltyCustomerProfile != null) {
            int state = loyaltyCustomerProfile.getLoyaltyStatus();
            // Status -1 logs out and finishes, and 0 opens loyalty sign-up with no profile passed
            // in. Any other value just finishes; for example, status 1 closes the activity.
            switch (state) {
                case -1:
                    Logger.e("Logging out user due to invalid state of loyalty profile, State : " + state);
                    KSAUtils.logoutUser(this);
                    finish();
                    break;
                case 0:
                    //Start the loyalty signup flow
                    startLoyaltySignUp(null);
                    break;
                default:
                    finish();
                    break;
            }
        } else {
            Logger.e("Logging out user due to invalid state of loyalty profile due to null customer profile");
            KSAUtils.logoutUser(this);
            finish();
        }
    }

    @Override public void onEditDistrictAddress(String addressId, BaseLocation area, BaseLocation city, BaseLocation district, int addressType) {
        // Editing reuses the district screen with isEdit true, so onDistrictSelected does not go
        // on to the map.
        goToSelectDistrictScreenClicked(addressId, area, city, district, addressType, true);
    }

    @Override public void goToMapScreenClicked(int addressType, BaseLocation area, BaseLocation city, BaseLocation district) {
        updateContentFragment(MapAddressFragment.newInstance(addressType, area, city, district, null));
    }

    @Override public void onMapNextClick(int addressType, BaseLocation area, BaseLocation city, BaseLocation district, String lat, String lng,
        UserAddress userAddress) {
        // Builds new objects holding the id and display name, so the form gets a plain
        // BaseLocation and a Districts whatever types the map passed in. Delivery, centre and
        // border values are copied only when the district already is a Districts.
        BaseLocation tempArea = new BaseLocation();
        BaseLocation tempCity = new BaseLocation();
        Districts tempDistrict = new Districts();
        tempArea.setId(area.getId());
        tempArea.setName(area.getDisplayName());
        tempCity.setId(city.getId());
        tempCity.setName(city.getDisplayName());
        tempDistrict.setId(district.getId());
        tempDistrict.setName(district.getDisplayName());
        if (district instanceof Districts) {
            Districts tmp = (Districts) district;
            tempDistrict.setPublished(tmp.isPublished());
            tempDistrict.setDeliveryPalletTruck(tmp.isDeliveryPalletTruck());
            tempDistrict.setDeliveryParcell(tmp.isDeliveryParcell());
            tempDistrict.setmCenterLat(tmp.getCenterLat());
            tempDistrict.setmCenterLong(tmp.getCenterLong());
            tempDistrict.setmMaxBorderDistance(tmp.getMaxBorderDistance());
            tempDistrict.setmMinBorderDistance(tmp.getMinBorderDistance());
        }
        // If no form carries this tag, the location is dropped, but the map screen is still left.
        // lat and lng must be numeric text, or Double.parseDouble throws NumberFormatException
        // before goBack runs.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(ComplaintFormFragment.class.getSimpleName());
        if (currentFragment instanceof ComplaintFormFragment) {
            ((ComplaintFormFragment) currentFragment)
                .updateMapAndDistrict(tempArea, tempCity, tempDistrict, Double.parseDouble(lat), Double.parseDouble(lng));
        }
        goBack(true);
    }

    @Override
    public void onSubmitButtonClicked(String note, CrmProfile crmProfile) {
        updateContentFragment(SummaryFragment.newInstance(note, crmProfile));
    }

    @Override
    public BaseLocation getSelectedArea() {
        return selectedArea;
    }

    @Override
    public BaseLocation getSelectedCity() {
        return selectedCity;
    }

    @Override
    public BaseLocation getSelectedDistrict() {
        return selectedDistrict;
    }

    @Override
    public void goToSelectDistrictScreenClicked(String addressId, BaseLocation area, BaseLocation city, BaseLocation distict, int addressType,
        boolean isEdit) {
        // The district fragment gets the address id, the current selections, the address type and
        // isEdit, and reports the choice back through onDistrictSelected.
        updateContentFragment(SelectDistrictFragment.newInstance(addressId, area, city, distict, addressType, isEdit), false, "", false, false);
    }

    @Override
    public void onDistrictSelected(BaseLocation area, BaseLocation city, BaseLocation district, int addressType, boolean isEdit) {
        // The choice is stored first so the getters return it once the district screen is gone. A
        // new address (isEdit false) then goes on to the map with the same location and address
        // type, while an edit stops here.
        selectedArea = area;
        selectedCity = city;
        selectedDistrict = district;
        goBack(true);
        if (!isEdit) {
            goToMapScreenClicked(addressType, area, city, district);
        }
    }

    @Override
    public void onOrderNumberViewClick() {
        // The order picker reports its result through onDoneClick, which writes it into the tagged
        // complaint form.
        updateContentFragment(OrderSuggestionFragment.newInstance(), false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Toolbar home is passed to the complaint form to handle. On the summary it closes the
        // activity, as back does, and then still falls through to the superclass call.
        if (menuItem.getItemId() == android.R.id.home) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
            if (fragment != null) {
                if (fragment instanceof ComplaintFormFragment) {
                    return fragment.onOptionsItemSelected(menuItem);
                } else if (fragment instanceof SummaryFragment) {
                    finish();
                }
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onSubmitAndCreateNewButtonClicked(String note, CrmProfile crmProfile) {
        // Starts a new instance without an order number and closes this one, so the next complaint
        // opens on the category picker unless the incident cache still holds a saved incident.
        startActivity(SQCHomeActivity.getStartIntent(this));
        finish();
    }

    @Override
    public void onBackPressed() {
        // On the summary, back closes the whole flow instead of returning to the submitted form.
        if (getCurrentFragment() instanceof SummaryFragment) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDoneClick(String orderNo) {
        ComplaintFormFragment complaintFormFragment =
            (ComplaintFormFragment) getSupportFragmentManager().findFragmentByTag(ComplaintFormFragment.class.getSimpleName());
        // When no form with that tag exists, the chosen order number is ignored.
        if (complaintFormFragment != null) {
            complaintFormFragment.setOrderNumber(orderNo);
        }
    }

    @Override public void handleSessionExpiresEvent() {
        // Logout and the reset of the stored user info share one try, so an IOException from
        // logout skips the reset and is only logged. The steps after the catch run in both cases.
        try {
            UserService.getInstance().logout(false);
            KSAUtils.resetKSAUserInfo(getBaseContext());
        } catch (IOException e) {
            Logger.e(e);
        }
        IkeaLibTempStateCache.getInstance().setHideSavedForLater(false);
        // The email is read after logout and captured by the dialog listener, which passes it to
        // the login screen under the LaunchedFromCatalogueuser extra.
        String emailId = UserService.getInstance().getUser().getEmailID();
        CustomDialogFragment.ButtonListener buttonListener = createSessionExpiredDialog(emailId);
        LoyaltyUtils.clearLoyaltyProfile();
        SessionExpiredHelper.with(this).show(buttonListener);
    }

    /**
     * Leaves orderNumber null, so complaint forms built in showComplaintForm get no order number.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, SQCHomeActivity.class);
    }

    @Override public void handleMCommSessionExpiresEvent() {
        // Empty implementation.
    }

    /**
     * createContentFragment picks up this order number and later complaint forms carry it; a
     * resumed cached incident uses its own number instead.
     */
    public static Intent getStartIntent(Context context, String orderNumber) {
        Intent intent = new Intent(context, SQCHomeActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        return intent;
    }

    /**
     * Both buttons open login with request code 1 and the saved email, then finish this activity;
     * only the primary button also sets the session-expired flag. When login is disabled in the
     * app config, neither button does anything.
     */
    private CustomDialogFragment.ButtonListener createSessionExpiredDialog(String emailId) {

        CustomDialogFragment.ButtonListener onClickListener = new CustomDialogFragment.NoOpButtonListener() {
            @Override
            public void onPrimaryBtnClick(Activity activity) {
                if (AppConfigManager.getInstance().isLoginEnabled()) {
                    Intent loginScreen = new Intent(SQCHomeActivity.this, LoginActivity.class);
                    loginScreen.putExtra("LaunchedFromCatalogueuser", emailId);
                    loginScreen.putExtra("IS_FROM_SESSION_EXPIRED_FLOW", true);
                    startActivityForResult(loginScreen, 1);
                    // Phones get the right-to-left slide and tablets get the login animations;
                    // overridePendingTransition comes right after the start call so it applies to
                    // that transition.
                    if (!UiUtil.isTablet(SQCHomeActivity.this)) {
                        overridePendingTransition(com.selravik.ksa.tortalio.R.anim.anim_right_to_left,
                            com.selravik.ksa.tortalio.R.anim.anim_out_right_to_left);
                    } else {
                        overridePendingTransition(com.selravik.ksa.tortalio.R.anim.login_in_anim, com.selravik.ksa.tortalio.R.anim.login_out_anim);
                    }
                    finish();
                }
            }

            @Override
            public void onSecondaryBtnClick(Activity activity) {
                if (AppConfigManager.getInstance().isLoginEnabled()) {
                    Intent loginScreen = new Intent(SQCHomeActivity.this, LoginActivity.class);
                    loginScreen.putExtra("LaunchedFromCatalogueuser", emailId);
                    startActivityForResult(loginScreen, 1);
                    if (!UiUtil.isTablet(SQCHomeActivity.this)) {
                        overridePendingTransition(com.selravik.ksa.tortalio.R.anim.anim_right_to_left,
                            com.selravik.ksa.tortalio.R.anim.anim_out_right_to_left);
                    } else {
                        overridePendingTransition(com.selravik.ksa.tortalio.R.anim.login_in_anim, com.selravik.ksa.tortalio.R.anim.login_out_anim);
                    }
                    finish();
                }

            }
        };
        return onClickListener;
    }

}
