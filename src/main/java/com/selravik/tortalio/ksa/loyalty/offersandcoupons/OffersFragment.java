/*
 * Shows the loyalty offers from its arguments as one list, with a header before each non-empty
 * section: just-for-you offers first, then general offers. newInstance parcels the LoyaltyOffers
 * into the arguments and onCreate reads them back. initViews binds views with ButterKnife,
 * flattens both sections into OfferListItem entries and hands them to OffersListAdapter, or shows
 * the empty-state container when both sections are empty. A tapped offer reaches the fragment host
 * as an ACTION_SHOW_OFFER_DETAIL intent. onDestroyView releases the bindings made in initViews.
 */
package com.selravik.tortalio.ksa.loyalty.offersandcoupons;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selravik.checkout.loyalty.LoyaltyOffers;
import com.selravik.checkout.loyalty.LoyaltyOffersDetail;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.ksa.tortalio.R;

import java.util.ArrayList;
import java.util.List;

import loyalty3.OfferListHeader;
import loyalty3.OfferListItem;

/**
 * The type Tab offers fragment.
 */
public class OffersFragment extends LoyaltyBaseFragment {

  /**
   * Null when no arguments were set; initViews then treats both sections as empty.
   */
  private LoyaltyOffers offers;

  /**
   * Set in initViews and released in onDestroyView, so initViews must have run before the view is
   * destroyed.
   */
  private Unbinder unbinder;

  /**
   * Filled by ButterKnife.bind in initViews and set back to null by unbind in onDestroyView.
   */
  @BindView(R.id.recycler_view_offers)
  RecyclerView mRecyclerViewOffers;

  @BindView(R.id.no_offer_coupons_representation_container)
  LinearLayout mNoOffersContainer;

  /**
   * New instance offers fragment.
   *
   * @param offers the offers campaign list
   * @return the offers fragment
   */
  public static OffersFragment newInstance(LoyaltyOffers offers) {
    OffersFragment f = new OffersFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("EXTRA_LOYALTY_OFFERS", offers);
    f.setArguments(bundle);
    return f;
  }

  @Override
  protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.fragment_offers, container, false);
  }

  @Override
  protected boolean needTransparentActionBar() {
    return false;
  }

  @Override
  protected void initPresenter() {
  }

  @Override
  protected void initViews(View view) {
    // Must come first because the code below uses mNoOffersContainer and mRecyclerViewOffers.
    unbinder = ButterKnife.bind(this, view);
    ((TextView) view.findViewById(R.id.txt_no_offer_coupons)).setText(
        getString(R.string.no_offers_available));

    // Example: 2 just-for-you offers and 3 general offers give 7 items (header, 2 offers, header,
    // 3 offers), with headers at positions 0 and 3.
    List<OfferListItem> offersList = new ArrayList<>();
    boolean justForYouContain =
        (offers != null && offers.getJustForYouOffersList() != null && !offers.getJustForYouOffersList().isEmpty());
    if (justForYouContain) {
      offersList.add(new OfferListItem(new OfferListHeader(getString(R.string.just_for_you))));
      for (LoyaltyOffersDetail offer : offers.getJustForYouOffersList()) {
        offersList.add(new OfferListItem(offer));
      }
    }

    boolean generalOffersContain =
        (offers != null && offers.getGeneralOffersList() != null && !offers.getGeneralOffersList().isEmpty());
    if (generalOffersContain) {
      offersList.add(new OfferListItem(new OfferListHeader(getString(R.string.offers_txt))));
      for (LoyaltyOffersDetail offer : offers.getGeneralOffersList()) {
        offersList.add(new OfferListItem(offer));
      }
    }

    // Both flags are false for null offers, null lists and empty lists alike.
    if (!justForYouContain && !generalOffersContain) {
      mNoOffersContainer.setVisibility(View.VISIBLE);
      mRecyclerViewOffers.setVisibility(View.GONE);
    } else {
      OffersListAdapter offersadapter =
          new OffersListAdapter(offersList, detail -> {
            Intent intent = new Intent("ACTION_SHOW_OFFER_DETAIL");
            intent.putExtra("EXTRA_OFFER_DETAIL", detail);
            fragmentHost.onFragmentInteraction(intent);
          });
      RecyclerView.LayoutManager layoutManager =
          new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
      mRecyclerViewOffers.setLayoutManager(layoutManager);
      mNoOffersContainer.setVisibility(View.GONE);
      mRecyclerViewOffers.setVisibility(View.VISIBLE);
      mRecyclerViewOffers.setAdapter(offersadapter);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setShowCrossBtn(true);
    // Keeps this fragment object and its offers field across configuration changes.
    setRetainInstance(true);
    if (getArguments() != null) {
      offers = getArguments().getParcelable("EXTRA_LOYALTY_OFFERS");
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbind throws IllegalStateException if the bindings were already cleared.
    unbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Only a toolbar screen has a toolbar to tint; the main screen hosts these pages too.
    if (toolbarHost != null) {
      toolbarHost.changeToolBarBGColor(R.color.light_grey);
    }
  }

  @Override
  public String getTitle() {
    return getString(R.string.offers_and_coupons);
  }
}
