/*
 * Connects DetailFragment's annotated fields to views in an inflated layout, and later clears them
 * again. The constructor finds each required view by id and assigns it to the target, and unbind
 * sets the same four fields to null. Once unbind has run, this object holds no target and cannot
 * be used again.
 */
package com.selravik.tortalio.ksa.loyalty.offersandcoupons.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class DetailFragment_ViewBinding implements Unbinder {
  private DetailFragment target;

  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type. The quoted field
    // name is used in that error message.
    target.mTxtCouponTitle = Utils.findRequiredViewAsType(source, R.id.txt_offer_title, "field 'mTxtCouponTitle'", TextView.class);
    target.mTxtCouponDesc = Utils.findRequiredViewAsType(source, R.id.txt_offer_desc, "field 'mTxtCouponDesc'", TextView.class);
    target.mTxtCouponExpiry = Utils.findRequiredViewAsType(source, R.id.txt_offer_expiry, "field 'mTxtCouponExpiry'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_offer, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailFragment target = this.target;
    // A second unbind hits this check, because target was set to null on the first call.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so the binding no longer keeps the
    // fragment alive.
    this.target = null;

    target.mTxtCouponTitle = null;
    target.mTxtCouponDesc = null;
    target.mTxtCouponExpiry = null;
    target.mImageView = null;
  }
}
