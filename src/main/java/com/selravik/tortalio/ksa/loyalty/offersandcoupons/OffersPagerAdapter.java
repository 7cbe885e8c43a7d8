/*
 * Supplies the pages of the offers-and-coupons pager, creating a new OffersFragment or
 * CouponsFragment for a position from the offers and coupons given at construction. In
 * right-to-left languages the order is swapped, so coupons are at position 0 and offers at 1.
 * getCount returns the caller's pageCount, while only positions 0 and 1 give a fragment; any other
 * position returns null.
 */
package com.selravik.tortalio.ksa.loyalty.offersandcoupons;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selravik.checkout.loyalty.LoyaltyCoupons;
import com.selravik.checkout.loyalty.LoyaltyOffers;
import com.selravik.tortalio.util.UiUtil;

import java.util.ArrayList;

/**
 * Offers pager adapter to handle Offers and coupons fragments.
 */

 class OffersPagerAdapter extends FragmentStatePagerAdapter {

  private final int pageCount;
  private final LoyaltyOffers offers;
  private final ArrayList<LoyaltyCoupons> coupons;

  OffersPagerAdapter(FragmentManager fm, int pageCount, LoyaltyOffers offers,
      ArrayList<LoyaltyCoupons> coupons) {
    super(fm);
    this.pageCount = pageCount;
    this.offers = offers;
    this.coupons = coupons;
  }

  @Override
  public Fragment getItem(int position) {
    switch (position) {
      case 0:
        return (UiUtil.isLanguageRTLSupported()) ? CouponsFragment.newInstance(coupons)
            : OffersFragment.newInstance(offers);
      case 1:
        return (UiUtil.isLanguageRTLSupported()) ? OffersFragment.newInstance(offers)
            : CouponsFragment.newInstance(coupons);
      default:
        return null;
    }
  }

  @Override
  public int getCount() {
    return pageCount;
  }
}
