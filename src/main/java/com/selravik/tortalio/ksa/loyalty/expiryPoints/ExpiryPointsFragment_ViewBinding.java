/*
 * Looks up the fragment's RecyclerView by id at bind time and fails at once if the layout lacks
 * it. unbind clears the field and throws if it is called a second time.
 */
package com.selravik.tortalio.ksa.loyalty.expiryPoints;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class ExpiryPointsFragment_ViewBinding implements Unbinder {
  private ExpiryPointsFragment target;

  public ExpiryPointsFragment_ViewBinding(ExpiryPointsFragment target, View source) {
    this.target = target;

    target.mRecyclerViewExpiryPoint = Utils.findRequiredViewAsType(source, R.id.recycler_view_expiry_point, "field 'mRecyclerViewExpiryPoint'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpiryPointsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewExpiryPoint = null;
  }
}
