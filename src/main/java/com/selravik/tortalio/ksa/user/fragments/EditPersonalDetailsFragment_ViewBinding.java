/*
 * Connects the edit-details fragment to its inflated layout. The constructor looks up six required
 * views, stores them in the fragment's fields and routes touches on the three text fields to the
 * fragment's onTouch. unbind reverses this by nulling every field and removing the touch
 * listeners, and it can run only once.
 */
package com.selravik.tortalio.ksa.user.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ksa.tortalio.R;

public class EditPersonalDetailsFragment_ViewBinding implements Unbinder {
  private EditPersonalDetailsFragment target;

  /**
   * These references are kept so that unbind can remove the touch listeners after the fragment's
   * own fields are cleared.
   */
  private View firstNameView;

  private View surnameView;

  private View mobileNumberView;

  public EditPersonalDetailsFragment_ViewBinding(EditPersonalDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.first_name, "field 'mFirstName' and method 'onTouch'");
    target.mFirstName = Utils.castView(view, R.id.first_name, "field 'mFirstName'", EditText.class);
    firstNameView = view;
    // Each text field passes its touches unchanged to the fragment, whose false return lets the
    // field handle them normally.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.onTouch(touchedView, event);
      }
    });

    view = Utils.findRequiredView(source, R.id.sur_name, "field 'mSurname' and method 'onTouch'");
    target.mSurname = Utils.castView(view, R.id.sur_name, "field 'mSurname'", EditText.class);
    surnameView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.onTouch(touchedView, event);
      }
    });

    view = Utils.findRequiredView(source, R.id.mobile_number, "field 'mMobileNumber' and method 'onTouch'");
    target.mMobileNumber = Utils.castView(view, R.id.mobile_number, "field 'mMobileNumber'", EditText.class);
    mobileNumberView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.onTouch(touchedView, event);
      }
    });

    // The wrappers are looked up and cast in one step and get no listeners.
    target.mFirstNameView = Utils.findRequiredViewAsType(source, R.id.first_name_wrapper, "field 'mFirstNameView'", TextInputLayout.class);
    target.mSurnameView = Utils.findRequiredViewAsType(source, R.id.sur_name_wrapper, "field 'mSurnameView'", TextInputLayout.class);
    target.mMobileNumberView = Utils.findRequiredViewAsType(source, R.id.mobile_number_wrapper, "field 'mMobileNumberView'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    EditPersonalDetailsFragment target = this.target;
    // Clearing target first makes a second call fail here instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstName = null;
    target.mSurname = null;
    target.mMobileNumber = null;
    target.mFirstNameView = null;
    target.mSurnameView = null;
    target.mMobileNumberView = null;

    firstNameView.setOnTouchListener(null);
    firstNameView = null;

    surnameView.setOnTouchListener(null);
    surnameView = null;

    mobileNumberView.setOnTouchListener(null);
    mobileNumberView = null;
  }
}
