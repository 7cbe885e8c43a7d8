/*
 * Binds the radio image and divider of an edit-cart row onto its holder and sends clicks on the
 * radio image to the holder's onClick through a debouncing listener. unbind clears both fields and
 * the listener, and throws if called a second time.
 */
package com.selravik.tortalio.ksa.shopping;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class EditCartRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditCartRecyclerViewAdapter.ViewHolder target;

  private View viewRadioButton;

  public EditCartRecyclerViewAdapter$ViewHolder_ViewBinding(
      final EditCartRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.radiobtn, "field 'mRadioButton' and method 'onClick'");
    target.mRadioButton = Utils.castView(view, R.id.radiobtn, "field 'mRadioButton'", ImageView.class);
    viewRadioButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only taps on the radio image reach onClick; the rest of the row gets no listener here.
        target.onClick();
      }
    });
    target.mDivider = Utils.findRequiredView(source, R.id.sl_item_divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    EditCartRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioButton = null;
    target.mDivider = null;

    viewRadioButton.setOnClickListener(null);
    viewRadioButton = null;
  }
}
