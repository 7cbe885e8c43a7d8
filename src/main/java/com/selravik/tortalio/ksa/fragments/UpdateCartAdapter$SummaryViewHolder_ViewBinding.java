/*
 * Binds the summary row holder to its layout. The constructor assigns the two total text views and
 * the continue button, and wires the button to the holder's onClick through a debouncing listener.
 * unbind is meant to follow the constructor once: it clears the target and the fields, then
 * detaches the listener, and a second call throws.
 */
package com.selravik.tortalio.ksa.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class UpdateCartAdapter$SummaryViewHolder_ViewBinding implements Unbinder {
  private UpdateCartAdapter.SummaryViewHolder target;

  private View clickedView;

  public UpdateCartAdapter$SummaryViewHolder_ViewBinding(final UpdateCartAdapter.SummaryViewHolder target,
      View source) {
    this.target = target;

    target.mNewTotalView = Utils.findRequiredViewAsType(source, R.id.new_total_price, "field 'mNewTotalView'", TextView.class);
    target.mPreviousTotalView = Utils.findRequiredViewAsType(source, R.id.previous_total_price, "field 'mPreviousTotalView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.continue_btn, "field 'mContinueBtn' and method 'onClick'");
    target.mContinueBtn = Utils.castView(view, R.id.continue_btn, "field 'mContinueBtn'", Button.class);
    // Kept so unbind can remove the click listener from the same view after the holder's fields
    // are cleared.
    clickedView = view;
    // The debouncing wrapper ignores repeat clicks until the first has been handled, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateCartAdapter.SummaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewTotalView = null;
    target.mPreviousTotalView = null;
    target.mContinueBtn = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
