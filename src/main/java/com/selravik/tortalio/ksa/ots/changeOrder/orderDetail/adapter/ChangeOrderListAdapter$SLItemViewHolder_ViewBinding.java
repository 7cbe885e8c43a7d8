/*
 * Binds an SLItemViewHolder to its product row. The title, assembly label and assembly price text
 * views are looked up and stored in the holder. Clicks on the assembly price view go through a
 * debouncing listener to the holder's no-argument onClick. Unbind nulls all three fields and
 * removes the listener once, and throws on a second call.
 */
package com.selravik.tortalio.ksa.ots.changeOrder.orderDetail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.exponea.sdk.R;

public class ChangeOrderListAdapter$SLItemViewHolder_ViewBinding implements Unbinder {
  private ChangeOrderListAdapter.SLItemViewHolder target;

  private View sourceView;

  public ChangeOrderListAdapter$SLItemViewHolder_ViewBinding(final ChangeOrderListAdapter.SLItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the row has no view with that id or the view is not a
    // TextView, so a layout mismatch fails when the holder is created.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mAssembly = Utils.findRequiredViewAsType(source, com.selravik.ksa.tortalio.R.id.txv_assembly_label, "field 'mAssembly'", TextView.class);
    view = Utils.findRequiredView(source, com.selravik.ksa.tortalio.R.id.txv_assembly_price, "field 'mAssemblyPrice' and method 'onClick'");
    target.mAssemblyPrice = Utils.castView(view, com.selravik.ksa.tortalio.R.id.txv_assembly_price, "field 'mAssemblyPrice'", TextView.class);
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because the holder finds its item from its own layout
        // position.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeOrderListAdapter.SLItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mAssembly = null;
    target.mAssemblyPrice = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
