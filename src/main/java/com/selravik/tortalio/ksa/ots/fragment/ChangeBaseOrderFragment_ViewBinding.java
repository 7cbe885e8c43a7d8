/*
 * Looks up ChangeBaseOrderFragment's three view fields by id in the given root and clears them
 * again on unbind. Construction fails if any of these views is missing or has the wrong type.
 */
package com.selravik.tortalio.ksa.ots.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravik.tortalio.view.PaymentReceiptView;
import com.selravik.ksa.tortalio.R;

public class ChangeBaseOrderFragment_ViewBinding implements Unbinder {
  private ChangeBaseOrderFragment target;

  public ChangeBaseOrderFragment_ViewBinding(ChangeBaseOrderFragment target, View source) {
    this.target = target;

    target.mAddressAndTimeLayout = Utils
        .findRequiredViewAsType(source, R.id.address_and_time_layout, "field 'mAddressAndTimeLayout'", LinearLayout.class);
    target.mRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mReceiptView = Utils.findRequiredViewAsType(source, R.id.payment_receipt_view, "field 'mReceiptView'", PaymentReceiptView.class);
  }

  @Override
  public void unbind() {
    ChangeBaseOrderFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the fields drops the fragment's references to views that belong to a destroyed
    // layout.
    this.target = null;

    target.mAddressAndTimeLayout = null;
    target.mRecyclerView = null;
    target.mReceiptView = null;
  }
}
