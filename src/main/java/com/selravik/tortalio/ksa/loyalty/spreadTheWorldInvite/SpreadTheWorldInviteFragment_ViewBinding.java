/*
 * Connects SpreadTheWorldInviteFragment's view fields to views in the inflated layout and routes
 * send-button clicks to its onClick. The constructor fills every field and attaches a
 * DebouncingOnClickListener. unbind reverses this by nulling the fields and removing the listener,
 * and it may run only once per instance.
 */
package com.selravik.tortalio.ksa.loyalty.spreadTheWorldInvite;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ksa.tortalio.R;

public class SpreadTheWorldInviteFragment_ViewBinding implements Unbinder {
  private SpreadTheWorldInviteFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's own button field has
   * been nulled.
   */
  private View sendInviteView;

  public SpreadTheWorldInviteFragment_ViewBinding(final SpreadTheWorldInviteFragment target,
      View source) {
    this.target = target;

    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEmailEditText'", TextInputEditText.class);
    target.mMobileNumberEditText = Utils.findRequiredViewAsType(source, R.id.edt_mobile_number, "field 'mMobileNumberEditText'", TextInputEditText.class);
    // The button is looked up once as a plain View and then cast, because the same view serves
    // both the field and the click handler. A missing required view makes the lookup throw.
    View view = Utils.findRequiredView(source, R.id.btn_send_invite, "field 'mSendInviteButton' and method 'onClick'");
    target.mSendInviteButton = Utils.castView(view, R.id.btn_send_invite, "field 'mSendInviteButton'", Button.class);
    sendInviteView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so rapid taps produce a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'mTilEmail'", TextInputLayout.class);
    target.mTilMobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'mTilMobile'", TextInputLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_phone_email, "field 'mRadioGroup'", RadioGroup.class);
    target.mTxtEarnPoints = Utils.findRequiredViewAsType(source, R.id.txt_earn_points, "field 'mTxtEarnPoints'", TextView.class);
  }

  @Override
  public void unbind() {
    SpreadTheWorldInviteFragment target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailEditText = null;
    target.mMobileNumberEditText = null;
    target.mSendInviteButton = null;
    target.mTilEmail = null;
    target.mTilMobile = null;
    target.mRadioGroup = null;
    target.mTxtEarnPoints = null;

    sendInviteView.setOnClickListener(null);
    sendInviteView = null;
  }
}
