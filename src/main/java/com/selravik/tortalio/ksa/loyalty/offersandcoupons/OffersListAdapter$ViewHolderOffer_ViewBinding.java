/*
 * Fills the five view fields of an offer row holder from its item view, and routes clicks on the
 * whole row to the holder's onClick. unbind clears the fields, removes the click listener, and can
 * succeed only once.
 */
package com.selravik.tortalio.ksa.loyalty.offersandcoupons;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.selravik.ksa.tortalio.R;

public class OffersListAdapter$ViewHolderOffer_ViewBinding implements Unbinder {
  private OffersListAdapter.ViewHolderOffer target;

  private View sourceView;

  public OffersListAdapter$ViewHolderOffer_ViewBinding(final OffersListAdapter.ViewHolderOffer target,
      View source) {
    this.target = target;

    View view;
    target.mBackGround = Utils.findRequiredView(source,
        R.id.layout_main_coupon_list_item, "field 'mBackGround'");
    target.mTextViewTitleOffer = Utils.findRequiredViewAsType(source,
        R.id.text_offers_title, "field 'mTextViewTitleOffer'", TextView.class);
    target.mTextViewDetails = Utils.findRequiredViewAsType(source,
        R.id.text_offers_details, "field 'mTextViewDetails'", TextView.class);
    target.mTextViewValidity = Utils.findRequiredViewAsType(source,
        R.id.text_offers_expires_date, "field 'mTextViewValidity'", TextView.class);
    target.mImageViewOffer = Utils.findRequiredViewAsType(source,
        R.id.img_coupon, "field 'mImageViewOffer'", ImageView.class);
    view = source;
    // The listener goes on the row root itself, not on a child view. DebouncingOnClickListener
    // ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept so that unbind can remove the listener from the same view it was set on.
    sourceView = view;
  }

  @Override
  public void unbind() {
    OffersListAdapter.ViewHolderOffer target = this.target;
    // Target is nulled before the fields are cleared, so a second call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackGround = null;
    target.mTextViewTitleOffer = null;
    target.mTextViewDetails = null;
    target.mTextViewValidity = null;
    target.mImageViewOffer = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
