/*
 * Connects an email-editing fragment to its inflated layout and disconnects it again. The
 * constructor looks up each required view by id, stores the two EditTexts and two TextInputLayouts
 * in the fragment's fields, and attaches listeners. Both text fields get touch listeners that
 * forward to target.onTouch(v, event), and the title view gets a debounced click listener that
 * calls target.onClick(). The views that carry listeners are kept here so that unbind can detach
 * those listeners after clearing the fragment's fields.
 */
package com.selravik.tortalio.ksa.user.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ksa.tortalio.R;

public class EditEmailFragment_ViewBinding implements Unbinder {

  private EditEmailFragment target;

  private View titleClickView;

  private View newEmailTouchView;

  private View passwordTouchView;

  public EditEmailFragment_ViewBinding(EditEmailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.e_mail, "field 'mNewEmail' and method 'onTouch'");
    target.mNewEmail = Utils.castView(view, R.id.e_mail, "field 'mNewEmail'", EditText.class);
    // Kept only so unbind can remove this touch listener; the EditText field itself is cleared
    // separately.
    newEmailTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_word, "field 'mPassword' and method 'onTouch'");
    target.mPassword = Utils.castView(view, R.id.pass_word, "field 'mPassword'", EditText.class);
    passwordTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.new_email_wrapper, "field 'mEmailView'", TextInputLayout.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.pass_word_wrapper, "field 'mPasswordView'", TextInputLayout.class);
    // This id comes from a library R class rather than the app's own R. The view is bound only for
    // its click listener and is not stored in any fragment field.
    view = Utils.findRequiredView(source, com.exponea.sdk.R.id.title, "method 'onClick'");
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditEmailFragment target = this.target;
    // unbind may run only once, because target is nulled on the first call and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewEmail = null;
    target.mPassword = null;
    target.mEmailView = null;
    target.mPasswordView = null;

    newEmailTouchView.setOnTouchListener(null);
    newEmailTouchView = null;
    passwordTouchView.setOnTouchListener(null);
    passwordTouchView = null;
    titleClickView.setOnClickListener(null);
    titleClickView = null;
  }
}
