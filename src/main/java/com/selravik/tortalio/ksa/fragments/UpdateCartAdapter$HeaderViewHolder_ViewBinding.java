/*
 * Binds the section header holder to its layout: the constructor finds the required title text
 * view and assigns it to the holder, and unbind clears that field and the target, so a repeated
 * unbind throws IllegalStateException.
 */
package com.selravik.tortalio.ksa.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class UpdateCartAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private UpdateCartAdapter.HeaderViewHolder target;

  public UpdateCartAdapter$HeaderViewHolder_ViewBinding(UpdateCartAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.update_header, "field 'mTitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateCartAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
