/*
 * Connects FamilyOnboardingFragment's annotated fields to the views in its layout and routes
 * clicks to its onClick. The constructor looks up each required view by id and casts it to the
 * field's type. The four clickable views get a debouncing listener that forwards the tapped view,
 * so onClick can switch on its id. unbind reverses this exactly once: it nulls the fields, then
 * removes and drops the listeners.
 */
package com.selravik.tortalio.ksa.loyalty.friendsFamily;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.selravik.ksa.tortalio.R;

public class FamilyOnboardingFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; null after unbind.
   */
  private FamilyOnboardingFragment target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View learnMoreView;

  private View notOverAgeView;

  private View submitView;

  private View btnLearnMoreView;

  @UiThread
  public FamilyOnboardingFragment_ViewBinding(FamilyOnboardingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the message names the field and
    // method for that case.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.learn_more_family, "field 'mLearnMore' and method 'onClick'");
    target.mLearnMore = butterknife.internal.Utils.castView(view, R.id.learn_more_family, "field 'mLearnMore'", TextView.class);
    learnMoreView = view;
    // The debouncing listener forwards the tapped view, which lets the one onClick method tell the
    // four ids apart.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.not_over_21, "field 'mNotOverAge' and method 'onClick'");
    target.mNotOverAge = butterknife.internal.Utils.castView(view, R.id.not_over_21, "field 'mNotOverAge'", TextView.class);
    notOverAgeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = butterknife.internal.Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
    submitView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_learn_more, "field 'mBtnLearnMore' and method 'onClick'");
    target.mBtnLearnMore = butterknife.internal.Utils.castView(view, R.id.btn_learn_more, "field 'mBtnLearnMore'", Button.class);
    btnLearnMoreView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are only shown or hidden, so they are bound without click listeners.
    target.mMustBeOver21 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.must_be_over_21, "field 'mMustBeOver21'", TextView.class);
    target.inviteYourFamilyTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.invite_your_family_txt, "field 'inviteYourFamilyTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyOnboardingFragment target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLearnMore = null;
    target.mNotOverAge = null;
    target.mSubmitBtn = null;
    target.mBtnLearnMore = null;
    target.mMustBeOver21 = null;
    target.inviteYourFamilyTxt = null;

    learnMoreView.setOnClickListener(null);
    learnMoreView = null;
    notOverAgeView.setOnClickListener(null);
    notOverAgeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    btnLearnMoreView.setOnClickListener(null);
    btnLearnMoreView = null;
  }
}
