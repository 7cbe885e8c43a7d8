/*
 * Sets OffersFragment's two view fields from views found by id in the source view, failing if
 * either is missing or of the wrong type. unbind sets both fields back to null. Because target is
 * nulled on the first unbind, a second call throws IllegalStateException.
 */
package com.selravik.tortalio.ksa.loyalty.offersandcoupons;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class OffersFragment_ViewBinding implements Unbinder {
  private OffersFragment target;

  public OffersFragment_ViewBinding(OffersFragment target, View source) {
    this.target = target;

    target.mRecyclerViewOffers = Utils.findRequiredViewAsType(source,
        R.id.recycler_view_offers, "field 'mRecyclerViewOffers'",
        RecyclerView.class);
    target.mNoOffersContainer = Utils.findRequiredViewAsType(source,
        R.id.no_offer_coupons_representation_container, "field 'mNoOffersContainer'",
        LinearLayout.class);
  }

  @Override
  public void unbind() {
    OffersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewOffers = null;
    target.mNoOffersContainer = null;
  }
}
