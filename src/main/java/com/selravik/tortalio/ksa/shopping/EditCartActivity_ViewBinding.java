/*
 * Finds the button row, the save-for-later and delete buttons, the select-all text and radio image
 * and the title view in the activity layout and assigns them to the activity's fields. Four views,
 * save-for-later, delete, close and the select-all area, get click listeners that all forward to
 * the activity's single onClick, which switches on the view id. Each view that gets a listener is
 * kept in a field so unbind can detach it.
 */
package com.selravik.tortalio.ksa.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class EditCartActivity_ViewBinding implements Unbinder {
  private EditCartActivity target;

  private View viewSaveForLater;

  private View viewDeleteItems;

  private View viewClose;

  private View viewSelectAll;

  public EditCartActivity_ViewBinding(final EditCartActivity target, View source) {
    this.target = target;

    View view;
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
    // findRequiredView followed by castView is used where one view is both a field and a click
    // target; the description string names both in any error.
    view = Utils.findRequiredView(source, R.id.btn_save_for_later, "field 'mSaveForLaterIcon' and method 'onClick'");
    target.mSaveForLaterIcon = Utils.castView(view, R.id.btn_save_for_later, "field 'mSaveForLaterIcon'", LinearLayout.class);
    viewSaveForLater = view;
    // DebouncingOnClickListener drops clicks that come before the previous one has been handed on,
    // so a quick double tap on delete or save-for-later reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_items, "field 'mDeleteIcon' and method 'onClick'");
    target.mDeleteIcon = Utils.castView(view, R.id.btn_delete_items, "field 'mDeleteIcon'", LinearLayout.class);
    viewDeleteItems = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSelectAllView = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'mSelectAllView'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.sc_title, "field 'mTitleView'", TextView.class);
    target.mSelectAllRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_btn_select_all, "field 'mSelectAllRadioButton'", ImageView.class);
    // The close button and the select-all area are only click targets, so no field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all_view, "method 'onClick'");
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditCartActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llButtons = null;
    target.mSaveForLaterIcon = null;
    target.mDeleteIcon = null;
    target.mSelectAllView = null;
    target.mTitleView = null;
    target.mSelectAllRadioButton = null;

    // Listeners are removed from the kept views so those views stop holding the activity after
    // unbind.
    viewSaveForLater.setOnClickListener(null);
    viewSaveForLater = null;
    viewDeleteItems.setOnClickListener(null);
    viewDeleteItems = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
  }
}
