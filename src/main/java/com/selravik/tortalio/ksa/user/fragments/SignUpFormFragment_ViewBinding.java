/*
 * Connects SignUpFormFragment to its layout. The constructor looks up each view by id, assigns it
 * to the fragment's field with a type check, and wires the touch and click handlers to the
 * fragment's touch, submit and onCrossClicked methods. References to the views that carry
 * listeners are kept so unbind can detach them. unbind clears the fragment's fields and those
 * listeners, and it may run only once.
 */
package com.selravik.tortalio.ksa.user.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ksa.tortalio.R;

public class SignUpFormFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private SignUpFormFragment target;

  private View lastNameTouchView;

  private View emailTouchView;

  private View passwordTouchView;

  private View mobileTouchView;

  private View submitButton;

  private View crossButton;

  public SignUpFormFragment_ViewBinding(final SignUpFormFragment target, View source) {
    this.target = target;

    // Required lookups throw when an id is missing from the layout. The first-name field gets no
    // touch handler, unlike the other four fields.
    target.mFirstNameView = Utils.findRequiredViewAsType(source, R.id.til_fname, "field 'mFirstNameView'", TextInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.til_lname, "field 'mLastNameView' and method 'touch'");
    target.mLastNameView = Utils.castView(view, R.id.til_lname, "field 'mLastNameView'", TextInputLayout.class);
    lastNameTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // castParam checks that the touched view is a TextInputLayout before passing it to touch;
        // the false result leaves the event unconsumed.
        return target.touch(Utils.<TextInputLayout>castParam(v, "onTouch", 0, "touch", 0, TextInputLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.til_email, "field 'mEmailView' and method 'touch'");
    target.mEmailView = Utils.castView(view, R.id.til_email, "field 'mEmailView'", TextInputLayout.class);
    emailTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.touch(Utils.<TextInputLayout>castParam(v, "onTouch", 0, "touch", 0, TextInputLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.til_password, "field 'mPasswordView' and method 'touch'");
    target.mPasswordView = Utils.castView(view, R.id.til_password, "field 'mPasswordView'", TextInputLayout.class);
    passwordTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.touch(Utils.<TextInputLayout>castParam(v, "onTouch", 0, "touch", 0, TextInputLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.til_mobilenumber, "field 'mMobileNumberView' and method 'touch'");
    target.mMobileNumberView = Utils.castView(view, R.id.til_mobilenumber, "field 'mMobileNumberView'", TextInputLayout.class);
    mobileTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.touch(Utils.<TextInputLayout>castParam(v, "onTouch", 0, "touch", 0, TextInputLayout.class));
      }
    });
    target.mScrollingView = Utils.findRequiredViewAsType(source, R.id.signup_scroll, "field 'mScrollingView'", ScrollView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_bar_container, "field 'mProgressView'");
    target.mTxtPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.txt_privacy_policy, "field 'mTxtPrivacyPolicy'", TextView.class);
    target.mTxtPasswordSuggestion = Utils.findRequiredViewAsType(source, R.id.txt_password_suggestion, "field 'mTxtPasswordSuggestion'", TextView.class);
    target.mFormOuterLayout = Utils.findRequiredViewAsType(source, R.id.signup_form_outer_layout, "field 'mFormOuterLayout'", LinearLayout.class);
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls submit once.
    view = Utils.findRequiredView(source, R.id.email_sign_up_button, "method 'submit'");
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    // The cross button is optional: a plain findViewById lets layouts without it bind without
    // error, leaving crossButton null.
    view = source.findViewById(R.id.cross_button);
    if (view != null) {
      crossButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCrossClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    SignUpFormFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches a bound view gets a null reference.
    target.mFirstNameView = null;
    target.mLastNameView = null;
    target.mEmailView = null;
    target.mPasswordView = null;
    target.mMobileNumberView = null;
    target.mScrollingView = null;
    target.mProgressView = null;
    target.mTxtPrivacyPolicy = null;
    target.mTxtPasswordSuggestion = null;
    target.mFormOuterLayout = null;

    // Listeners are removed so these views no longer call back into the fragment.
    lastNameTouchView.setOnTouchListener(null);
    lastNameTouchView = null;
    emailTouchView.setOnTouchListener(null);
    emailTouchView = null;
    passwordTouchView.setOnTouchListener(null);
    passwordTouchView = null;
    mobileTouchView.setOnTouchListener(null);
    mobileTouchView = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
    // The null check matches the optional lookup in the constructor.
    if (crossButton != null) {
      crossButton.setOnClickListener(null);
      crossButton = null;
    }
  }
}
