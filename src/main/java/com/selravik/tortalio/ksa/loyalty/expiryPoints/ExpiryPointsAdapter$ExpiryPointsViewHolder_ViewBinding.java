/*
 * Binds one row's expiry-date and points TextViews. It makes the whole row view clickable and
 * sends taps to the holder's onClick. unbind clears the fields and the row's listener, and throws
 * if it is called twice.
 */
package com.selravik.tortalio.ksa.loyalty.expiryPoints;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class ExpiryPointsAdapter$ExpiryPointsViewHolder_ViewBinding implements Unbinder {
  private ExpiryPointsAdapter.ExpiryPointsViewHolder target;

  private View viewItem;

  public ExpiryPointsAdapter$ExpiryPointsViewHolder_ViewBinding(final ExpiryPointsAdapter.ExpiryPointsViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mExpiryDate = Utils.findRequiredViewAsType(source, R.id.tvxExpiryDate, "field 'mExpiryDate'", TextView.class);
    target.mExpiryPoints = Utils.findRequiredViewAsType(source, R.id.tvxPoint, "field 'mExpiryPoints'", TextView.class);
    // The row's root view itself is the click target, because the holder's @OnClick names no view
    // id.
    view = source;
    viewItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExpiryPointsAdapter.ExpiryPointsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpiryDate = null;
    target.mExpiryPoints = null;

    viewItem.setOnClickListener(null);
    viewItem = null;
  }
}
