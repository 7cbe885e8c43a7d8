/*
 * Connects SendInviteMemberFragment's email layout and field to its views, and routes
 * continue-button taps to its no-argument onClick. The constructor looks up required views by id,
 * and unbind clears them once. A second unbind throws IllegalStateException, so the fragment must
 * call it exactly once per binding.
 */
package com.selravik.tortalio.ksa.loyalty.friendsFamily;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ksa.tortalio.R;

public class SendInviteMemberFragment_ViewBinding implements Unbinder {
  private SendInviteMemberFragment target;

  /**
   * Kept only so unbind can remove the continue button's listener.
   */
  private View continueView;

  @UiThread
  public SendInviteMemberFragment_ViewBinding(final SendInviteMemberFragment target,
      View source) {
    this.target = target;

    // The email views are only read and given error states, so they get no listeners.
    target.mEmailIdInputLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.spouse_email_txt_input_layout, "field 'mEmailIdInputLayout'", TextInputLayout.class);
    target.mEmailIdEditTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.spouse_email_edit_txt, "field 'mEmailIdEditTxt'", EditText.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_loyalty_continue, "method 'onClick'");
    continueView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendInviteMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailIdInputLayout = null;
    target.mEmailIdEditTxt = null;

    continueView.setOnClickListener(null);
    continueView = null;
  }
}
