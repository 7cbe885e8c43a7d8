/*
 * Binds BaseOrderDetailFragment's product list and title view from the fragment's root view,
 * throwing if either id is missing or the list is not a RecyclerView. The title is kept as a plain
 * View, so no cast is made for it. Unbind nulls both fields once and throws if called again.
 */
package com.selravik.tortalio.ksa.ots.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class BaseOrderDetailFragment_ViewBinding implements Unbinder {
  private BaseOrderDetailFragment target;

  public BaseOrderDetailFragment_ViewBinding(BaseOrderDetailFragment target, View source) {
    this.target = target;

    target.mProducts = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'mProducts'", RecyclerView.class);
    target.mProductTitleView = Utils.findRequiredView(source, R.id.products_detail_title, "field 'mProductTitleView'");
  }

  @Override
  public void unbind() {
    BaseOrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProducts = null;
    target.mProductTitleView = null;
  }
}
