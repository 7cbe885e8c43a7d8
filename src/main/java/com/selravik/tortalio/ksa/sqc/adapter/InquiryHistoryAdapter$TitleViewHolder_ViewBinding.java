/*
 * Binds a TitleViewHolder's title TextView to the view with id tv_inquiry_title in the item layout
 * and clears it on unbind. A missing view fails at construction, and a second unbind throws
 * because the first one set target to null.
 */
package com.selravik.tortalio.ksa.sqc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

@SuppressWarnings("ALL")
public class InquiryHistoryAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private InquiryHistoryAdapter.TitleViewHolder target;

  public InquiryHistoryAdapter$TitleViewHolder_ViewBinding(InquiryHistoryAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    InquiryHistoryAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
