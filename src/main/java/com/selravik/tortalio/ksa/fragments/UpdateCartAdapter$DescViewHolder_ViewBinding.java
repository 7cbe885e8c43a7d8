/*
 * Binds the unavailable-items description holder to its layout with ButterKnife: the constructor
 * finds the required text view by ID and stores it on the holder, and unbind clears it and the
 * target, so a second unbind throws.
 */
package com.selravik.tortalio.ksa.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class UpdateCartAdapter$DescViewHolder_ViewBinding implements Unbinder {
  private UpdateCartAdapter.DescViewHolder target;

  public UpdateCartAdapter$DescViewHolder_ViewBinding(UpdateCartAdapter.DescViewHolder target,
      View source) {
    this.target = target;

    target.mUnavailableAmount = Utils.findRequiredViewAsType(source, R.id.unavailable_product_info, "field 'mUnavailableAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateCartAdapter.DescViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnavailableAmount = null;
  }
}
