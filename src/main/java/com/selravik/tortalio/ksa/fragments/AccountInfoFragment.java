/*
 * Builds the account settings menu and turns taps on it into activity launches. onCreateView
 * assembles the list of titles from app configuration and loyalty status. It hands that list to
 * AccountInfoAdapter, with this fragment as the click listener. onItemClicked switches on the
 * tapped title to start the profile, loyalty sign-up or address screen with the extras each one
 * needs. onResume refreshes the list so the Saved Cards row matches the current saved-card state.
 */
package com.selravik.tortalio.ksa.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpActivity;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.user.UserProfileActivity;
import com.selravik.tortalio.ksa.useraddress.activity.UserAddressNewActivity;
import com.selravik.tortalio.ksa.utils.DividerItemDecoration;
import com.selravik.ksa.tortalio.R;
import com.mivenix.mcommerce.service.MCommerceService;

import java.util.ArrayList;
import java.util.List;

public class AccountInfoFragment extends ContentFragment implements
        AccountInfoAdapter.ItemClickListener {

    private AccountInfoAdapter adapter;
    private LoyaltyCustomerProfile loyaltyProfile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.account_info_item_list, container, false);

        // These exact strings are matched twice: by AccountInfoAdapter to pick labels and by the
        // case labels in onItemClicked.
        List<String> items = new ArrayList<>();
        items.add("Personal details");
        items.add("Change password");
        items.add("Address book");
        if (AppConfigManager.getInstance().isSavedCardSupported()) {
            items.add("Saved Cards");
        }

        if (LoyaltyUtils.isLoyaltyVerifiedUser() || LoyaltyUtils.isLoyaltyVerificationPending() ||
		        LoyaltyUtils.isLoyaltyDeassociatedUser()) {
            // Inserted at index 1 so it sits right under Personal details, giving for example
            // Personal details, Living Situation, Change password, Address book.
            items.add(1, "Living Situation");
        }

        loyaltyProfile =
                MCommerceService.getInstance().getLoyaltyProfileForUser();

        // Set the adapter
        RecyclerView recyclerView = view.findViewById(R.id.account_info_list);
        // If the layout has no list view, adapter stays null and onItemClicked ignores every
        // click.
        if (recyclerView != null) {
            adapter = new AccountInfoAdapter(items, getContext(), this);
            recyclerView.setAdapter(adapter);

            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        }

        return view;
    }


    @Override
    public void onItemClicked(String title) {

        if (adapter != null) {
            Intent intent = new Intent(getActivity(), UserProfileActivity.class);
            Intent loyaltyIntent = new Intent(getActivity(), LoyaltySignUpActivity.class);
            // A switch on a String uses equals, so this match is case-sensitive, unlike the
            // adapter's label lookup.
            switch (title) {
                case "Personal details":
                    // When loyalty is supported, only a verified, pending or deassociated loyalty
                    // user gets a screen here, and it is the loyalty one. The profile screen opens
                    // only when loyalty is not supported.
                    if (AppConfigManager.getInstance().isLoyaltySupported()) {
                        if (LoyaltyUtils.isLoyaltyVerifiedUser() ||
                                LoyaltyUtils.isLoyaltyVerificationPending() || LoyaltyUtils.isLoyaltyDeassociatedUser()) {
                            loyaltyIntent.putExtra("IS_EDIT_PROFILE", true);
                            startActivity(loyaltyIntent);
                        }
                    } else {
                        // The UserProfileActivity launches differ only in their SELECTED_FRAGMENT
                        // extra: 0 here, 1 for email, 2 for password and 4 for saved cards.
                        intent.putExtra("SELECTED_FRAGMENT", 0);
                        startActivity(intent);
                    }
                    break;
                case "Change email":
                    intent.putExtra("SELECTED_FRAGMENT", 1);
                    startActivity(intent);
                    break;
                case "Change password":
                    intent.putExtra("SELECTED_FRAGMENT", 2);
                    startActivity(intent);
                    break;
                case "Living Situation":
                    // Opens the same loyalty screen as profile editing, told apart by the
                    // LAUNCH_LIVING_SITUATION action.
                    loyaltyIntent.setAction("LAUNCH_LIVING_SITUATION");
                    loyaltyIntent.putExtra("IS_EDIT_PROFILE", true);
                    startActivity(loyaltyIntent);
                    break;
                case "Address book":
                    Intent addressIntent = new Intent(getActivity(), UserAddressNewActivity.class);
                    startActivity(addressIntent);
                    break;
                case "Saved Cards":
                    intent.putExtra("SELECTED_FRAGMENT", 4);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding the rows reads MCommManager's saved-card state again, since it may have
        // changed while another screen was open.
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getTitle() {
        return getString(R.string.account_info);
    }

	@Override
	protected boolean needLeftCrossFadeMenu() {
		return checkForAccountTabletFragment();
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static AccountInfoFragment newInstance() {
        return new AccountInfoFragment();
    }

}
