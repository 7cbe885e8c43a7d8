/*
 * Connects the fragment's annotated fields to views in the inflated layout and wires the done
 * button's click to the fragment's onClick. unbind undoes all of it. Each lookup is required, so a
 * layout missing any of these ids fails at bind time instead of leaving a null field to crash
 * later.
 */
package com.selravik.tortalio.ksa.loyalty.emailconfirmation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class EmailConfirmationFragment_ViewBinding implements Unbinder {
  private EmailConfirmationFragment target;

  /**
   * Kept so unbind can remove the click listener from the same button it was set on.
   */
  private View viewButtonDone;

  public EmailConfirmationFragment_ViewBinding(final EmailConfirmationFragment target, View source) {
    this.target = target;

    View view;
    target.mTextViewEmail = Utils.findRequiredViewAsType(source, R.id.text_click_on_the_link, "field 'mTextViewEmail'", TextView.class);
    target.mTextViewResendEmail = Utils.findRequiredViewAsType(source, R.id.email_fail_msg_view, "field 'mTextViewResendEmail'", TextView.class);
    target.mTextMainHeader = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'mTextMainHeader'", TextView.class);
    target.mTextSubHeader = Utils.findRequiredViewAsType(source, R.id.txt_sub_heading, "field 'mTextSubHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_email_confirmation_done, "field 'mButtonDone' and method 'onClick'");
    target.mButtonDone = Utils.castView(view, R.id.button_email_confirmation_done, "field 'mButtonDone'", Button.class);
    viewButtonDone = view;
    // The debouncing listener drops extra clicks that come in right behind the first one, so a
    // double tap does not run the presenter action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mImageViewInfo = Utils.findRequiredViewAsType(source, R.id.imgv_confirm_congrats, "field 'mImageViewInfo'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmailConfirmationFragment target = this.target;
    // unbind may run only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewEmail = null;
    target.mTextViewResendEmail = null;
    target.mTextMainHeader = null;
    target.mTextSubHeader = null;
    target.mButtonDone = null;
    target.mImageViewInfo = null;

    // Removing the listener drops the reference from the button back to the fragment.
    viewButtonDone.setOnClickListener(null);
    viewButtonDone = null;
  }
}
