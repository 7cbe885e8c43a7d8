/*
 * Fills the holder's mTvAddressName with the TextView whose id is tv_spinner_text in a spinner
 * row, and sets it back to null on unbind; a second unbind throws IllegalStateException.
 */
package com.selravik.tortalio.ksa.Calendar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class TimeSlotsSpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimeSlotsSpinnerAdapter.ViewHolder target;

  public TimeSlotsSpinnerAdapter$ViewHolder_ViewBinding(TimeSlotsSpinnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or that view is not a TextView.
    target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_spinner_text, "field 'mTvAddressName'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeSlotsSpinnerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddressName = null;
  }
}
