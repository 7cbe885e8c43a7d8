/*
 * Wires InquiryFilterFragment's layout to its fields and click handler. The constructor finds each
 * required view, stores the status and timeframe rows in the fragment's fields, and gives all
 * three views debounced click listeners that forward to onClick. unbind undoes all of this and may
 * run only once, which is why the fragment calls it just once, from onDestroyView.
 */
package com.selravik.tortalio.ksa.fragments;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class InquiryFilterFragment_ViewBinding implements Unbinder {
  private InquiryFilterFragment target;

  private View statusFilterView;

  private View timeframeFilterView;

  private View applyFilterView;

  public InquiryFilterFragment_ViewBinding(final InquiryFilterFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, for the error raised
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.status_filter, "field 'mStatusFilter' and method 'onClick'");
    target.mStatusFilter = view;
    statusFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeframe_filter, "field 'mTimeframeFilter' and method 'onClick'");
    target.mTimeframeFilter = view;
    timeframeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The apply button has no fragment field; only its click is bound, and the view is kept here
    // so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.apply_filter_btn, "method 'onClick'");
    applyFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InquiryFilterFragment target = this.target;
    // Clearing target first marks the binding as used, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusFilter = null;
    target.mTimeframeFilter = null;

    statusFilterView.setOnClickListener(null);
    statusFilterView = null;
    timeframeFilterView.setOnClickListener(null);
    timeframeFilterView = null;
    applyFilterView.setOnClickListener(null);
    applyFilterView = null;
  }
}
