/*
 * Binds a DetailViewHolder's four text fields and its overlay view to views inside the item
 * layout, and routes clicks on the whole item to the holder's onClick. Clicks pass through a
 * debouncing listener, so taps that come close together are collapsed into one call. unbind runs
 * only once: it nulls every bound field and removes the item's click listener.
 */
package com.selravik.tortalio.ksa.sqc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

@SuppressWarnings("ALL")
public class InquiryHistoryAdapter$DetailViewHolder_ViewBinding implements Unbinder {
  private InquiryHistoryAdapter.DetailViewHolder target;

  private View sourceView;

  public InquiryHistoryAdapter$DetailViewHolder_ViewBinding(
      final InquiryHistoryAdapter.DetailViewHolder target, View source) {
    this.target = target;

    target.tvCaseId = Utils.findRequiredViewAsType(source, R.id.tv_case_id, "field 'tvCaseId'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_category, "field 'tvCategory'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_date, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_status, "field 'tvStatus'", TextView.class);
    target.mOverlayView = Utils.findRequiredView(source, R.id.gray_view, "field 'mOverlayView'");
    // The source view is kept so that unbind can detach the click listener registered below.
    sourceView = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InquiryHistoryAdapter.DetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCaseId = null;
    target.tvCategory = null;
    target.tvDate = null;
    target.tvStatus = null;
    target.mOverlayView = null;

    // Removing the listener stops later clicks from calling onClick on a holder whose fields are
    // now null.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
