/*
 * Connects PersonalInfoFragment's form containers, scroll view, header text and buttons to an
 * inflated layout. Both buttons get click listeners that call the fragment's onClick, and the
 * views holding those listeners are kept so unbind can remove them. unbind sets every bound field
 * to null and may run only once.
 */
package com.selravik.tortalio.ksa.loyalty.personalInfo;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  private PersonalInfoFragment target;

  /**
   * Kept only so unbind can detach the listener. It stays null when the layout has no continue
   * button.
   */
  private View continueButtonView;

  /**
   * The save button has no field on the fragment. This reference exists just for listener cleanup.
   */
  private View saveButtonView;

  public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
    this.target = target;

    target.mProfileFormContainer = Utils.findRequiredViewAsType(source, R.id.form_profile_info, "field 'mProfileFormContainer'", FrameLayout.class);
    target.mPersonalFormContainer = Utils.findRequiredViewAsType(source, R.id.form_personal_info, "field 'mPersonalFormContainer'", FrameLayout.class);
    View view;
    // Uses a plain lookup rather than a required one, so a layout without this button is accepted
    // and gets no listener.
    view = source.findViewById(R.id.btn_loyalty_continue);
    target.mContinueBtn = Utils.castView(view, R.id.btn_loyalty_continue, "field 'mContinueBtn'", Button.class);
    if (view != null) {
      continueButtonView = view;
      // The debouncing listener filters out rapid repeated taps before forwarding the click.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Both buttons call the same onClick, so the fragment has to tell them apart by the view
          // passed in.
          target.onClick(v);
        }
      });
    }
    // Optional lookup: mAdditonalFormContainer is null when the layout lacks form_additional_info.
    target.mAdditonalFormContainer = Utils.findOptionalViewAsType(source, R.id.form_additional_info, "field 'mAdditonalFormContainer'", FrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.form_scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mLivingSituationContainer = Utils.findRequiredViewAsType(source, R.id.lyt_container_living_situation, "field 'mLivingSituationContainer'", LinearLayout.class);
    target.mTextPersonalInfoHeader = Utils.findRequiredViewAsType(source, R.id.personal_info_header, "field 'mTextPersonalInfoHeader'", TextView.class);
    view = source.findViewById(R.id.btn_save_profile);
    if (view != null) {
      saveButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    PersonalInfoFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileFormContainer = null;
    target.mPersonalFormContainer = null;
    target.mContinueBtn = null;
    target.mAdditonalFormContainer = null;
    target.mScrollView = null;
    target.mLivingSituationContainer = null;
    target.mTextPersonalInfoHeader = null;

    // Removing the listeners stops the buttons from calling a fragment whose bindings have been
    // cleared.
    if (continueButtonView != null) {
      continueButtonView.setOnClickListener(null);
      continueButtonView = null;
    }
    if (saveButtonView != null) {
      saveButtonView.setOnClickListener(null);
      saveButtonView = null;
    }
  }
}
