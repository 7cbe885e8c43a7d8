/*
 * Shows the signed-in user's loyalty card on a screen of its own. After the layout is inflated,
 * initViews binds the views, hides the add-to-wallet label and fills the card from the loyalty
 * profile and the user held by their shared service instances. The label still has a click
 * binding, which goes through onClick to onAddToWalletClick.
 */
package com.selravik.tortalio.ksa.loyalty.ikeaFriends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.view.IkeaFriendsCardView;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.mcommerce.service.MCommerceService;

/**
 * Fragment showing the IKEA Friends loyalty card
 */
public class IkeaFriendsCardViewFragment extends LoyaltyBaseFragment {

    @BindView(R.id.ikea_friend_card_view)
    IkeaFriendsCardView mIkeaFriendsCardView;

    @BindView(R.id.txv_add_to_wallet)
    TextView mAddToWalletTv;

    private Unbinder unbinder;

    @Override
    public String getTitle() {
        return getString(R.string.ikea_friends);
    }

    @Override
    protected View inflateLayout(LayoutInflater aInflater, ViewGroup aContainer) {
        return aInflater.inflate(R.layout.fragment_ikea_friends_card, aContainer, false);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initViews(View aView) {
        // Must run before the bound fields below are used. The returned Unbinder is kept so that
        // onDestroyView can clear the bindings.
        unbinder = ButterKnife.bind(this, aView);
        mAddToWalletTv.setVisibility(View.GONE);
        // Both values come from process-wide singletons, so the card shows whatever profile and
        // user they hold when the view is created. Nothing in this class refreshes the card after
        // that.
        final LoyaltyCustomerProfile lLoyaltyCustomerProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
        final User lUser = UserService.getInstance().getUser();
        // The shared base-class helper draws the card from these two values. The card field is
        // required in this layout, so it is never null here.
        updateLoyaltyCardUI(lLoyaltyCustomerProfile, lUser, mIkeaFriendsCardView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields and the click listener. A second unbind throws, so it must
        // run exactly once for each initViews.
        unbinder.unbind();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick
    public void onClick() {
        onAddToWalletClick();
    }

    /**
     * Add to wallet click functionality
     */
    private void onAddToWalletClick() {
    }

}
