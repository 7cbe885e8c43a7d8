/*
 * Runs the loyalty step where the user picks area, city, district, house type and ownership,
 * either during sign-up or when editing a profile. It serves as the view for a presenter that
 * loads the location drop-downs, reports what is selected and sends the request. The drop-downs
 * load when the enter transition ends, or right away when no transition runs. The presenter
 * reports selected positions through handleButtonState, which keeps them across recreation and
 * shows the action button only when all five are chosen. A click merges the selections into a
 * request: the carried sign-up request to join, or a new empty one to save an edit.
 */
package com.selravik.tortalio.ksa.loyalty.livingsituation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selravik.checkout.BaseLocation;
import com.selravik.checkout.LocationDataResponse;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpActivity;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

import app.network2.ContextHolder;
import loyalty.profile.LivingSituationPresenterView;
import loyalty.profile.LivingSituationPresenter;
import loyalty.profile.LivingSituationPresenterImpl;
import logging.Logger;

import java.util.List;
import java.util.Objects;

public class LivingSituationFragment extends LoyaltyBaseFragment implements LivingSituationPresenterView, LoyaltyBaseFragment.TransitionListener, LoyaltySignUpActivity.SignUpActivityListener {
    @BindView(R.id.btn_save_living_situation)
    Button mBtnSave;
    @BindView(R.id.livingSituationView)
    LivingSituationView mLivingSituationView;
    @BindView(R.id.layout_bottom_living_situation)
    LinearLayout mLayoutJoinButton;

    /**
     * Set in initPresenter. onResume, onPause, initViews and attachServiceCallbacks use it without
     * a null check, while onClick checks it.
     */
    private LivingSituationPresenter presenter;
    /**
     * Comes from the arguments and stays null when the fragment is built with
     * newInstance(boolean).
     */
    private LoyaltyAccountRequest signUpRequest;
    /**
     * Read from the arguments and false by default. It chooses which button showJoinButtonLayout
     * toggles and whether the cross button shows.
     */
    private boolean isEditProfile;
    private Unbinder unbinder;
    /**
     * Last positions reported by the presenter, where -1 means nothing has been reported yet. They
     * are written in onSaveInstanceState and read back in onActivityCreated.
     */
    private int areaSelectPos = -1;
    private int citySelectPos = -1;
    private int districtSelectPos = -1;
    private int houseTypeSelectPos = -1;
    private int ownershipSelectPos = -1;

    // Cleared when no enter transition runs, so the drop-downs are loaded right away
    private boolean transitionAdded = true;


    @Override
    protected void attachServiceCallbacks() {
        // Resumes the presenter and passes it the base class's in-progress flag and API key.
        super.attachServiceCallbacks();
        presenter.onResume();
        presenter.applyAttachCallbacks(isApiInProgress(), getApiKeyInProgress());
    }

    @Override
    public void closeEditLivingSituationScreen() {
        // Shows a toast first, then asks the host to close this screen with an Intent whose action
        // is CLOSE_FRAGMENT_EVENT and which carries no extras.
        UiUtil.showCustomToast(getString(R.string.update_personal_info), getContext());
        Intent isEdit = new Intent();
        isEdit.setAction("CLOSE_FRAGMENT_EVENT");
        fragmentHost.onFragmentInteraction(isEdit);
    }

    @Override
    public void handleButtonState(int areaSelectPosition, int citySelectPosition, int districtSelectPosition, int houseTypeSelectPosition,
                                  int ownershipSelectPosition) {
        areaSelectPos = areaSelectPosition;
        citySelectPos = citySelectPosition;
        districtSelectPos = districtSelectPosition;
        houseTypeSelectPos = houseTypeSelectPosition;
        ownershipSelectPos = ownershipSelectPosition;
        // Every position must be above zero, so both 0 and -1 count as not chosen. For example (3,
        // 0, 2, 1, 1) hides the button because the city is 0, and (3, 4, 2, 1, 1) shows it.
        if (areaSelectPosition > 0 && districtSelectPosition > 0 && citySelectPosition > 0 && houseTypeSelectPosition > 0
                && ownershipSelectPosition > 0) {
            showJoinButtonLayout(true);
        } else {
            showJoinButtonLayout(false);
        }
    }

    @Override
    public void initLivingSituationFields(int administrativeId, int areaId, int cityId, int houseTypeId, int ownerShipId) {
        mLivingSituationView.initLivingSituationFields(administrativeId, areaId, cityId, houseTypeId, ownerShipId);
        // Shows the button without checking the stored positions.
        showJoinButtonLayout(true);
    }

    @Override
    protected void initPresenter() {
        LivingSituationPresenterImpl presenterImpl = new LivingSituationPresenterImpl();
        presenter = presenterImpl;
        // Passes the application context, not the activity. requireNonNull throws if the fragment
        // is not attached to an activity.
        presenterImpl.attachNetworkHelper(new ContextHolder(Objects.requireNonNull(getActivity()).getApplicationContext()));
    }

    @Override
    protected void initViews(View view) {
        Logger.d("here mAreaSelectPos: " + areaSelectPos + " mCitySelectPos: " + citySelectPos + " mDistrictSelectPos: " + districtSelectPos + " mHouseTypeSelectPos: " + houseTypeSelectPos + " mOwnerShipSelectPos: " + ownershipSelectPos);
        presenter.bind(this);
        // The cross button is hidden in edit mode.
        setShowCrossBtn(!isEditProfile);
        fragmentHost.setIsInLoyaltySignUpFlow(true);
        host.hideTitleView(false);
        // The bound fields stay null until this call, so the view must be bound here before the
        // next line uses mLivingSituationView.
        unbinder = ButterKnife.bind(this, view);
        mLivingSituationView.setPresenter(presenter);
        // When a transition was set, onTransitionEnded loads the drop-downs instead of this call.
        if (!transitionAdded) {
            initAddressDropDowns();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // getInt returns 0, not -1, for a missing key. Since 0 also counts as not chosen in
            // handleButtonState, the result is the same.
            areaSelectPos = savedInstanceState.getInt("EXTRA_AREA_SELECT_POS");
            citySelectPos = savedInstanceState.getInt("EXTRA_CITY_SELECT_POS");
            districtSelectPos = savedInstanceState.getInt("EXTRA_DISTRICT_SELECT_POS");
            houseTypeSelectPos = savedInstanceState.getInt("EXTRA_HOUSE_TYPE_SELECT_POS");
            ownershipSelectPos = savedInstanceState.getInt("EXTRA_OWNERSHIP_SELECT_POS");
            Logger.d("here state retrieved : mAreaSelectPos: " + areaSelectPos + " mCitySelectPos: " + citySelectPos + " mDistrictSelectPos: " + districtSelectPos + " mHouseTypeSelectPos: " + houseTypeSelectPos + " mOwnerShipSelectPos: " + ownershipSelectPos);
        }
    }


    @Override
    public void onAttach(Context context) {
        // Registers this fragment for the transition callbacks before the base attach runs.
        setTransitionListener(this);
        super.onAttach(context);

    }

    @OnClick({R.id.btn_join_ikea_friends, R.id.btn_save_living_situation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_join_ikea_friends:
                if (presenter != null) {
                    // The selections are merged into the sign-up request that came from the
                    // arguments.
                    LoyaltyAccountRequest pairedRequest = mLivingSituationView.addPairLoyaltyRequest(signUpRequest);
                    presenter.onJoinButtonClicked(pairedRequest);
                }
                break;
            case R.id.btn_save_living_situation:
                if (presenter != null) {
                    // In edit mode the request starts out empty, and the view fills in the
                    // living-situation fields.
                    LoyaltyAccountRequest pairedRequest = mLivingSituationView.addPairLoyaltyRequest(new LoyaltyAccountRequest());
                    presenter.onSaveButtonClick(pairedRequest);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            signUpRequest = getArguments().getParcelable("EXTRA_SIGN_UP_REQUEST_DATA");
            isEditProfile = getArguments().getBoolean("IS_EDIT_PROFILE", false);
        }
        // Keeps this fragment object, with its presenter and positions, across configuration
        // changes. The saved-state bundle covers the case where the process is recreated.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind throws IllegalStateException, because the binding clears its target the
        // first time.
        unbinder.unbind();
    }

    @Override
    public void onNoTransitionAdded() {
        // Clearing the flag also lets a later initViews load the drop-downs directly.
        transitionAdded = false;
        initAddressDropDowns();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds the presenter again before resuming it, because the view can be recreated while
        // this retained fragment keeps living.
        presenter.bind(this);
        presenter.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("EXTRA_AREA_SELECT_POS", areaSelectPos);
        outState.putInt("EXTRA_CITY_SELECT_POS", citySelectPos);
        outState.putInt("EXTRA_DISTRICT_SELECT_POS", districtSelectPos);
        outState.putInt("EXTRA_HOUSE_TYPE_SELECT_POS", houseTypeSelectPos);
        outState.putInt("EXTRA_OWNERSHIP_SELECT_POS", ownershipSelectPos);
        Logger.d("state saved : mAreaSelectPos: " + areaSelectPos + " mCitySelectPos: " + citySelectPos + " mDistrictSelectPos: " + districtSelectPos + " mHouseTypeSelectPos: " + houseTypeSelectPos + " mOwnerShipSelectPos: " + ownershipSelectPos);
    }

    public void showJoinButtonLayout(boolean show) {
        // In sign-up mode this toggles the whole join layout, and in edit mode only the save
        // button. The null checks are needed because the join layout binds as optional and unbind
        // clears both fields.
        if (!isEditProfile) {
            if (mLayoutJoinButton != null) {
                mLayoutJoinButton.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        } else {
            if (mBtnSave != null) {
                mBtnSave.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.ikea_friends);
    }

    /**
     * Builds a fragment that carries both the sign-up request and the mode flag as arguments.
     */
    public static LivingSituationFragment newInstance(final LoyaltyAccountRequest request, final boolean isEditProfile) {
        LivingSituationFragment fragment = new LivingSituationFragment();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_SIGN_UP_REQUEST_DATA", request);
        args.putBoolean("IS_EDIT_PROFILE", isEditProfile);
        fragment.setArguments(args);
        return fragment;
    }

    private void initAddressDropDowns() {
        presenter.initAddressDropDowns(isEditProfile);
    }

    /**
     * Without a request argument, signUpRequest stays null after onCreate.
     */
    public static LivingSituationFragment newInstance(final boolean isEditProfile) {
        LivingSituationFragment fragment = new LivingSituationFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_EDIT_PROFILE", isEditProfile);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Context getViewContext() {
        // Returns the application context and throws if the fragment is not attached.
        return Objects.requireNonNull(getActivity()).getApplicationContext();
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_living_situation, container, false);
    }

    @Override
    public void initAreaList(LocationDataResponse response) {
        mLivingSituationView.initAreaList(response, getString(R.string.sp_prompt_area));
    }

    @Override
    public void notifyAreaAdapter(List<BaseLocation> areaFullList) {
        mLivingSituationView.notifyAreaAdapter(areaFullList);
    }

    @Override
    public void notifyCityAdapter(List<BaseLocation> cityList) {
        mLivingSituationView.notifyCityAdapter(cityList);
    }

    @Override
    public void notifyDistrictAdapter(List<BaseLocation> districtList) {
        mLivingSituationView.notifyDistrictAdapter(districtList);
    }

    @Override
    public void notifyHomeTypeAdapter(List<BaseLocation> houseList) {
        mLivingSituationView.notifyHomeTypeAdapter(houseList);
    }

    @Override
    public void notifyOwnershipAdapter(List<BaseLocation> areaFullList) {
        mLivingSituationView.notifyOwnershipAdapter(areaFullList);
    }

    @Override
    public boolean onBackPressed() {
        // Returns the back-press flag kept by the base class.
        return backPressState;
    }

    @Override
    public void onTransitionEnded() {
        // Loads the drop-downs once the enter animation has finished.
        initAddressDropDowns();
    }

    @Override
    public void onTransitionRepeated() {

    }

    @Override
    public void onTransitionStarted() {
        // Setting this flag makes initViews skip loading and leave it to onTransitionEnded.
        transitionAdded = true;
    }
}
