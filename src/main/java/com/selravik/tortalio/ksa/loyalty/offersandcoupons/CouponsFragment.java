/*
 * Shows the loyalty coupons passed in through its arguments as a vertical list, or an empty-state
 * message when there are none. newInstance stores the list in the arguments Bundle and onCreate
 * reads it back into the coupons field. initViews then does one of two things: it hides the list,
 * or it builds a CouponsAdapter. That adapter's click callback hands the chosen coupon to the
 * fragment host as an ACTION_SHOW_COUPON_DETAIL intent. initViews relies on coupons having been
 * read in onCreate.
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

import com.selravik.checkout.loyalty.LoyaltyCoupons;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.ksa.tortalio.R;

import java.util.ArrayList;

/**
 * Coupons fragment
 */
public class CouponsFragment extends LoyaltyBaseFragment {
  /**
   * Null until onCreate reads the arguments, and stays null when no arguments were set; initViews
   * treats null the same as an empty list.
   */
  private ArrayList<LoyaltyCoupons> coupons;

  /**
   * Wraps the tapped coupon in an intent extra and passes it to fragmentHost from the base
   * fragment; the coupon must be Parcelable, as putParcelableArrayList in newInstance already
   * requires.
   */
  private void openCouponDetail(LoyaltyCoupons detail) {
    Intent intent = new Intent("ACTION_SHOW_COUPON_DETAIL");
    intent.putExtra("EXTRA_COUPON_DETAIL", detail);
    fragmentHost.onFragmentInteraction(intent);
  }

  /**
   * Instantiates {@link CouponsFragment}
   *
   * @param coupons the coupons
   * @return the coupons fragment
   */
  public static CouponsFragment newInstance(ArrayList<LoyaltyCoupons> coupons) {
    // Arguments are used instead of a constructor parameter because the framework recreates
    // fragments through the no-argument constructor and restores only the arguments Bundle.
    CouponsFragment f = new CouponsFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("EXTRA_LOYALTY_COUPONS", coupons);
    f.setArguments(bundle);
    return f;
  }

  @Override protected void initPresenter() {

  }

  @Override protected void initViews(View view) {
    RecyclerView recyclerViewOffers = (RecyclerView) view.findViewById(R.id.recycler_view_offers);
    LinearLayout noOffersRepresentationContainer = (LinearLayout) view.findViewById(
        R.id.no_offer_coupons_representation_container);
    ((TextView) view.findViewById(R.id.txt_no_offer_coupons)).setText(
        getString(R.string.no_coupons_available));
    // With a null or empty list the empty-state container shows and the method returns before any
    // layout manager or adapter is set, so the RecyclerView stays unconfigured.
    if (coupons == null || coupons.isEmpty()) {
      noOffersRepresentationContainer.setVisibility(View.VISIBLE);
      recyclerViewOffers.setVisibility(View.GONE);
      return;
    }

    // getActivity() must be non-null here, so the fragment has to be attached when initViews runs;
    // the layout manager gets the application context rather than the activity.
    recyclerViewOffers.setLayoutManager(
        new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false));
    CouponsAdapter mCouponsAdapter = new CouponsAdapter(coupons, this::openCouponDetail);
    recyclerViewOffers.setVisibility(View.VISIBLE);
    recyclerViewOffers.setAdapter(mCouponsAdapter);
    noOffersRepresentationContainer.setVisibility(View.GONE);
  }

  @Override protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.fragment_offers, container, false);
  }

  @Override protected boolean needTransparentActionBar() {
    return false;
  }

  @Override public String getTitle() {
    return getString(R.string.offers_and_coupons);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setShowCrossBtn(true);
    // A retained instance keeps this fragment object, and with it the coupons field, across
    // configuration changes such as rotation.
    setRetainInstance(true);
    if (getArguments() != null) {
      coupons = getArguments().getParcelableArrayList("EXTRA_LOYALTY_COUPONS");
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Only a toolbar screen has a toolbar to tint; the main screen hosts these pages too.
    if (toolbarHost != null) {
      toolbarHost.changeToolBarBGColor(R.color.light_grey);
    }
  }
}
