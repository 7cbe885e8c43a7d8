/*
 * Connects the password-editing fragment to its inflated layout and disconnects it again. The
 * constructor finds each required view by id, assigns the two EditTexts, two TextInputLayouts and
 * the suggestion TextView to the fragment, and attaches touch listeners to both EditTexts. Those
 * listeners forward only the view to target.onTouch(v), dropping the MotionEvent and returning the
 * fragment's result. unbind nulls the fragment's fields, removes both touch listeners, and may run
 * only once.
 */
package com.selravik.tortalio.ksa.user.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ksa.tortalio.R;

public class EditPasswordFragment_ViewBinding implements Unbinder {

  private EditPasswordFragment target;

  private View oldPasswordTouchView;

  private View newPasswordTouchView;

  public EditPasswordFragment_ViewBinding(EditPasswordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.old_password, "field 'mOldPassword' and method 'onTouch'");
    target.mOldPassword = Utils.castView(view, R.id.old_password, "field 'mOldPassword'", EditText.class);
    // Kept so that unbind can detach this touch listener.
    oldPasswordTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_password, "field 'mNewPassword' and method 'onTouch'");
    target.mNewPassword = Utils.castView(view, R.id.new_password, "field 'mNewPassword'", EditText.class);
    newPasswordTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v);
      }
    });
    target.mOldPasswordView = Utils.findRequiredViewAsType(source, R.id.old_password_wrapper, "field 'mOldPasswordView'", TextInputLayout.class);
    target.mNewPasswordView = Utils.findRequiredViewAsType(source, R.id.new_password_wrapper, "field 'mNewPasswordView'", TextInputLayout.class);
    // The suggestion view gets no listener, so only its field is cleared on unbind.
    target.mTxtPasswordSuggestion = Utils.findRequiredViewAsType(source, R.id.txt_password_suggestion, "field 'mTxtPasswordSuggestion'", TextView.class);
  }

  @Override
  public void unbind() {
    EditPasswordFragment target = this.target;
    // target is nulled on the first call, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPassword = null;
    target.mNewPassword = null;
    target.mOldPasswordView = null;
    target.mNewPasswordView = null;
    target.mTxtPasswordSuggestion = null;

    oldPasswordTouchView.setOnTouchListener(null);
    oldPasswordTouchView = null;
    newPasswordTouchView.setOnTouchListener(null);
    newPasswordTouchView = null;
  }
}
