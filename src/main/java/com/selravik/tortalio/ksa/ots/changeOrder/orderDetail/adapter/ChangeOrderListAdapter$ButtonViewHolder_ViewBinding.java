/*
 * Wires a ButtonViewHolder to its inflated row. The constructor finds the continue button, stores
 * it in the holder's button field and sends its clicks to the holder's onClick through a listener
 * that filters rapid repeat clicks. Unbind reverses this once and throws if the bindings were
 * already cleared.
 */
package com.selravik.tortalio.ksa.ots.changeOrder.orderDetail.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class ChangeOrderListAdapter$ButtonViewHolder_ViewBinding implements Unbinder {
  private ChangeOrderListAdapter.ButtonViewHolder target;

  /**
   * Kept only so that unbind can remove the click listener from the same view it was set on.
   */
  private View sourceView;

  public ChangeOrderListAdapter$ButtonViewHolder_ViewBinding(final ChangeOrderListAdapter.ButtonViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.continue_btn, "field 'button'", Button.class);
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeOrderListAdapter.ButtonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
