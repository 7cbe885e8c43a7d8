/*
 * Main loyalty account screen. It shows the points balance, the points expiry line and the loyalty
 * card, and it forwards menu clicks to a LoyaltyPresenter. The presenter answers through the
 * LoyaltyView callbacks further down, which fill views or navigate. The presenter is created in
 * initPresenter, bound to this view in initViews, onStart and onResume, and unbound in onStop.
 * Most navigation starts a new activity. Offers and the result of the deactivation dialog are
 * handed to the hosting activity through fragmentHost, and that dialog reports back to
 * onActivityResult using the request code it was given.
 */
package com.selravik.tortalio.ksa.loyalty.ikeaFriends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selravik.checkout.loyalty.ExpiryPoints;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.tortalio.fragments.AccountFragment;
import com.selravik.tortalio.ksa.loyalty.ExploreIkeaFriendsActivity;
import com.selravik.tortalio.ksa.loyalty.FriendsFamilyActivity;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpActivity;
import com.selravik.tortalio.ksa.loyalty.deactivateIkeaFriends.DeactivateDialogFragment;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.view.IkeaFriendsCardView;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.model.User;
import com.selravik.shared.util.StorePriceUtils;
import com.mivenix.mcommerce.service.MCommerceService;

import logging.Logger;
import loyalty.LoyaltyPresenter;
import loyalty.LoyaltyPresenterImpl;
import loyalty.LoyaltyView;
import app.network2.ContextHolder;

import java.text.ParseException;
import java.util.Objects;

/**
 * Represents fragment to manage the IKEA Friends loyalty account
 */
public class IkeaFriendsFragment extends LoyaltyBaseFragment implements LoyaltyView {

    @BindView(R.id.txt_ikea_points)
    TextView mTxtPoints;
    @BindView(R.id.txt_points_expiry)
    TextView mTxtExpiryInfo;

    @BindView(R.id.txt_item_change_redem_pin)
    TextView mTxtChangeRedemption;

    @BindView(R.id.ikea_friend_card_view)
    IkeaFriendsCardView mIkeaFriendsCardView;


    @BindView(R.id.txt_ikeafriends_sea_all)
    TextView mTxtSeeAll;

    private Unbinder unbinder;
    /**
     * Read in initViews from the service singleton. The card itself is filled through
     * setDataOnCard, using the profile the presenter passes in.
     */
    private LoyaltyCustomerProfile customerProfile = null;
    /**
     * Created in initPresenter and kept for the fragment's whole life. Most methods below call it
     * without a null check, so initPresenter must have run before them.
     */
    private LoyaltyPresenter presenter;

    public static IkeaFriendsFragment newInstance() {
        return new IkeaFriendsFragment();
    }

    @Override
    public String getTitle() {
        return getString(R.string.ikea_friends);
    }

    @Override
    protected View inflateLayout(LayoutInflater aInflater, ViewGroup aContainer) {
        return aInflater.inflate(R.layout.fragment_ikea_friends, aContainer, false);
    }


    @Override
    protected boolean needLeftCrossFadeMenu() {
        return checkForAccountTabletFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps presenter and fragmentHost across configuration changes. The views
        // are rebuilt, so initViews and the binding run again each time.
        setRetainInstance(true);
    }

    @Override
    protected void initPresenter() {
        presenter = new LoyaltyPresenterImpl();
        // The network helper built here from getContext is replaced in initViews by one built from
        // the application context.
        presenter.attachNetworkHelper(new ContextHolder(getContext()));
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // fragmentHost is set only when the activity implements FragmentHost. Otherwise it stays null,
        // and onActivityResult and navigateToOffersAndCoupons depend on it.
        if (context instanceof FragmentHost) {
            fragmentHost = (FragmentHost) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference keeps the retained instance from holding on to an activity it is
        // no longer attached to.
        fragmentHost = null;
    }

    @Override
    protected void initViews(View aView) {

        unbinder = ButterKnife.bind(this, aView);
        // The presenter is bound before onViewInitialised, so any callback it makes during that
        // call has a view to reach.
        presenter.bind(this);
        // requireNonNull throws at once if the fragment has no context, instead of passing null
        // into isTablet.
        presenter.onViewInitialised(UiUtil.isTablet(Objects.requireNonNull(getContext())));
        presenter.attachNetworkHelper(new ContextHolder(Objects.requireNonNull(getActivity()).getApplicationContext()));
        customerProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
    }

    @OnClick
    public void onClick(View aView) {
        // Each bound view id maps to one action, and most of them only notify the presenter, which
        // picks the next step through the LoyaltyView callbacks. An id that is not listed does
        // nothing.
        switch (aView.getId()) {
            case R.id.txt_points_expiry:
                presenter.onExpiryPointsClick();
                break;
            case R.id.txt_deactivateIkeaFriends:
                presenter.onDeactivateFriendsClick();
                break;
            case R.id.txt_item_change_redem_pin:
                // Changing the redemption PIN is handled here directly, not through the presenter.
                // It opens the sign-up activity in PIN mode with the edit-profile flag set.
                final Intent intent = new Intent(getActivity(), LoyaltySignUpActivity.class);
                intent.setAction("ACTION_TYPE_LAUNCH_PIN");
                intent.putExtra("IS_EDIT_PROFILE", true);
                startActivity(intent);
                // Tablets get a right-to-left slide. Phones keep the default activity transition.
                // The navigation methods below follow the same rule.
                if (UiUtil.isTablet(Objects.requireNonNull(getActivity()))) {
                    getActivity().overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
                }
                break;
            case R.id.txt_offers_n_coupons:
                presenter.onOffersAndCouponsClick();
                break;
            case R.id.btn_spread_the_word:
                presenter.onSpreadWordClick();
                break;
            case R.id.txt_item_ikea_friends_family:
                presenter.handleFamilyClick();
                break;
            case R.id.txt_item_about_ikea_friends:
                presenter.onAboutIkeaFamilyClick();
                break;
            case R.id.txt_item_faq:
                presenter.onFaqClick();
                break;
            case R.id.txt_item_transaction_history:
                presenter.onTransactionHistoryClick();
                break;
            case R.id.txt_ikeafriends_sea_all:
                presenter.onSeaAllClick();
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The presenter is told of the pause after the base class handles it.
        presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls all bound fields. The retained instance outlives its views, so the null
        // checks in setTotalPoints and setDataOnCard guard against callbacks that arrive after
        // this.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // The presenter is bound again here as well as in onStart and initViews. Only onStop
        // unbinds it.
        presenter.bind(this);
        presenter.onResume();
        super.onResume();
        // hostActivity comes from the base class. The host toolbar is set to light grey each time
        // this screen resumes.
        hostActivity.changeToolBarBGColor(R.color.light_grey);
        // skip the refresh while the customer update request is still running
        if (!isApiInProgress() || 2004 != getApiKeyInProgress()) {
            // The refresh runs when no call is in progress, or when the running call's key is
            // anything other than 2004. For example, a call in progress under key 2004 fails both
            // tests, so the refresh is skipped.
            presenter.checkForUpdate();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 2312 is the request code set on the deactivation dialog in
        // navigateToDeactivateIkeaFriendsDialog. Results with any other code go to the base class.
        if (requestCode == 2312) {
            if (resultCode == Activity.RESULT_OK) {
                Intent lIntent;
                // On success, the host is told which screen to show next. Tablets get the action
                // from AccountFragment.getLoyaltyAction, and phones get the reactivate action. Any
                // other result code does nothing.
                if (UiUtil.isTablet(Objects.requireNonNull(getContext()))) {
                    lIntent = new Intent(AccountFragment.getLoyaltyAction());
                } else {
                    lIntent = new Intent("ACTION_SHOW_REACTIVATE_IKEA_FRIENDS");
                }
                fragmentHost.onFragmentInteraction(lIntent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setSuccessToastMsgId(int aSuccessMsgId, final String... aStrings) {
        // Only the first extra string is used, as the format argument, and later ones are ignored.
        // For example, a message "%s points added" with "120" becomes "120 points added". A null
        // or empty array stores the message without formatting.
        if (aStrings != null && aStrings.length > 0) {
            setSuccessMsgId(String.format(getString(aSuccessMsgId), aStrings[0]));
        } else {
            setSuccessMsgId(getString(aSuccessMsgId));
        }
    }

    @Override
    protected void attachServiceCallbacks() {
        super.attachServiceCallbacks();
        // Lets the presenter decide which service callbacks to attach, based on the base class's
        // in-progress flag and its API key.
        presenter.applyAttachCallbacks(isApiInProgress(), getApiKeyInProgress());
    }

    @Override
    public void setSuccessfulAction(final String aText) {
        // The text is stored through the base-class setter, for use by whatever reads the success
        // action later.
        setSuccessAction(aText);
    }

    @Override
    public void showFormattedToast() {
        // Shows the message stored earlier by setSuccessToastMsgId, in the current context.
        StorePriceUtils.showToast(getSuccessMsgId(), getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.bind(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the bind in onStart.
        presenter.unbind();
    }

    @Override
    public void closeScreen() {

    }

    @Override
    public void setTotalPoints(final String aPoints) {
        // The null check covers presenter calls that arrive after onDestroyView has cleared the
        // field. For example, "250" becomes "250" followed by a space and the localized points
        // word.
        if(mTxtPoints != null) {
            final String lPointString = String.format("%s %s", aPoints, getString(R.string.points));
            mTxtPoints.setText(lPointString);
        }
    }

    @Override
    public void setDataOnCard(final LoyaltyCustomerProfile customerProfile, final User pUser) {
        // The card view is bound as optional, so a layout without it leaves this field null and
        // the card update is skipped.
        if(mIkeaFriendsCardView != null) {
            updateLoyaltyCardUI(customerProfile, pUser, mIkeaFriendsCardView);
        }
    }

    @Override
    public void navigateToOffersAndCoupons() {
        // No activity is started here. The host switches to the campaigns screen in response to
        // this action.
        fragmentHost.onFragmentInteraction(new Intent("ACTION_SHOW_CAMPAIGNS"));
    }

    @Override
    public void navigateToSpreadWordScreen() {
        // The action string tells the shared explore activity which screen to open. Transaction
        // history and expiry points use the same activity with other actions.
        Intent intent = new Intent(getContext(), ExploreIkeaFriendsActivity.class);
        intent.setAction("EXTRA_SHOW_SPREAD_WORD");
        startActivity(intent);
        if (UiUtil.isTablet(Objects.requireNonNull(getActivity()))) {
            getActivity().overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
        }
    }

    @Override
    public void navigateToIkeaFamilyFriends() {
        final Intent intent = new Intent(getContext(), FriendsFamilyActivity.class);
        intent.setAction("EXTRA_IKEA_FAMILY_FRIENDS");
        startActivity(intent);
        if (UiUtil.isTablet(Objects.requireNonNull(getActivity()))) {
            getActivity().overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
        }
    }

    @Override
    public void navigateToDeactivateIkeaFriendsDialog() {
        DeactivateDialogFragment lDeactivateDialogFragment = DeactivateDialogFragment.newInstance();
        // The dialog's target is this fragment with request code 2312, and that pairing is how its
        // result reaches onActivityResult.
        lDeactivateDialogFragment.setTargetFragment(this, 2312);
        // The class name serves as the fragment tag.
        lDeactivateDialogFragment.show(getFragmentManager(), DeactivateDialogFragment.class.getName());
    }

    @Override
    public void navigateToTransactionHistory() {
        final Intent intent = new Intent(getContext(), ExploreIkeaFriendsActivity.class);
        intent.setAction("EXTRA_IKEA_FRIENDS_TRANSACTION_HISTORY");
        startActivity(intent);
        if (UiUtil.isTablet(Objects.requireNonNull(getActivity()))) {
            getActivity().overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
        }
    }

    @Override
    public void navigateToExpiryPointsList() {
        final Intent intent = new Intent(getContext(), ExploreIkeaFriendsActivity.class);
        // Unlike the other navigation methods, this one sets no tablet transition, so the default
        // animation plays on every device.
        intent.setAction("EXTRA_IKEA_FRIENDS_EXPIRY_POINTS");
        startActivity(intent);
    }

    @Override
    public void setNeverExpiryPoints(final int aMonth) {
        // Both the see-all link and the expiry line are set to INVISIBLE rather than GONE, so they
        // keep their space in the layout.
        mTxtSeeAll.setVisibility(View.INVISIBLE);
        mTxtExpiryInfo.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setExpiryPoints(final int aExpiryPoints, final boolean lThisWeek) {
        // lThisWeek picks the week message or the month message. For example, 40 points with true
        // formats the this-week string with 40.
        int msgId = lThisWeek ? R.string.msg_ikea_points_expire_this_week : R.string.msg_ikea_points_expire_this_month;
        final String msg = String.format(getString(msgId), aExpiryPoints);
        mTxtExpiryInfo.setText(msg);
    }

    @Override
    public void setSpecificDateExpiryPoints(final ExpiryPoints pExpiryPoints) {
        if (pExpiryPoints != null) {
            final String msg;
            try {
                // The stored expiry date is read with the pattern yyyyMMdd and reformatted for
                // display. If parsing fails, the error is logged and the expiry line keeps its
                // previous text. A null argument leaves the line unchanged.
                msg = String.format(getString(R.string.msg_ikea_points_expire_date),
                        Integer.toString(pExpiryPoints.getPoints()),
                        LoyaltyUtils.getFormattedDate(pExpiryPoints.getPointsExpiry(), "yyyyMMdd"));
                mTxtExpiryInfo.setText(msg);
            } catch (ParseException pE) {
                Logger.e(pE);
            }
        }
    }

    @Override
    public void noExpiryPoints() {
        // The same visibility change as setNeverExpiryPoints: the link and the expiry line are
        // hidden but keep their space.
        mTxtSeeAll.setVisibility(View.INVISIBLE);
        mTxtExpiryInfo.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showValidationError(final boolean lShow) {
    }

    @Override
    public void openWebUrl(final String url) {
        // The URL is passed on to the shared UI helper to open outside this screen.
        UiUtil.launchExternalApplication(getContext(), url);
    }
}
