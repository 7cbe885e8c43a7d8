/*
 * Connects a ChangeAddressFragment to the widgets of a layout that has already been inflated, and
 * later disconnects it. The constructor looks up each id under the source view, casts it to the
 * expected widget type and stores it in a field of the fragment. For interactive widgets it also
 * installs a listener that forwards touch, click or focus events to the fragment's single onTouch,
 * onClick or onFocusChange method. The views that carry listeners are kept in this object so
 * unbind can detach those listeners after it clears the fragment's fields. The constructor must
 * run before the fragment reads any bound field, and unbind may be called only once.
 */
package com.selravik.tortalio.ksa.sqc.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ksa.tortalio.R;

public class ChangeAddressFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and events. Unbind sets this to null, and that is how a
   * second unbind call is detected.
   */
  private ChangeAddressFragment target;

  /**
   * Each View field here holds a widget that was given a listener, so unbind can remove that
   * listener even from buttons the fragment never stores, such as the two submit buttons.
   */
  private View viewOrderAutoComplete;

  private View viewEditAddress;

  private View viewFirstName;

  private View viewLastName;

  private View viewEmail;

  private View viewAddressLine1;

  private View viewPhone;

  private View viewDesc;

  private View viewSubmit;

  private View viewSubmitAndCreate;

  /**
   * Bindings are made one after another. If any id is missing from source, or a view has a
   * different class than the one requested, the Butterknife lookup throws at once and the fragment
   * is left partly bound, so every id used here has to exist in the layout the fragment inflates.
   */
  public ChangeAddressFragment_ViewBinding(final ChangeAddressFragment target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_address_detail, "field 'mMapView'", MapView.class);
    // The view is fetched untyped first because the same reference becomes both the typed field
    // value and the owner of the touch listener. The description names the field and the handler,
    // so a failed lookup reports which binding needed the view.
    view = Utils.findRequiredView(source, R.id.simpleAutoCompleteTextView, "field 'mOrderAutoCompleteTextView' and method 'onTouch'");
    target.mOrderAutoCompleteTextView = Utils.castView(view, R.id.simpleAutoCompleteTextView, "field 'mOrderAutoCompleteTextView'", AutoCompleteTextView.class);
    viewOrderAutoComplete = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The fragment's return value is passed back unchanged. Returning true marks the touch as
        // consumed, and the text view's own touch handling then does not run for that event.
        return target.onTouch(v, event);
      }
    });
    target.areaCityDistTxtView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'areaCityDistTxtView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_edit, "field 'mEditAddressTxtView' and method 'onClick'");
    target.mEditAddressTxtView = Utils.castView(view, R.id.tv_address_edit, "field 'mEditAddressTxtView'", TextView.class);
    viewEditAddress = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches onClick
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View, so any kind of container can serve as the progress area.
    target.mProgressView = Utils.findRequiredView(source, R.id.change_address_progress_bar_container, "field 'mProgressView'");
    target.mTopCatDescTxtView = Utils.findRequiredViewAsType(source, R.id.topic_desc, "field 'mTopCatDescTxtView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_billing_address_first_name_edit_txt, "field 'mFirstNameEditText' and method 'onFocusChange'");
    target.mFirstNameEditText = Utils.castView(view, R.id.frag_billing_address_first_name_edit_txt, "field 'mFirstNameEditText'", EditText.class);
    viewFirstName = view;
    // All six edit texts with listeners share this one focus handler on the fragment. The fragment
    // must tell them apart by the view argument, for example by comparing v with mEmailEditText.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_billing_address_family_name_edit_txt, "field 'mLastNameEditText' and method 'onFocusChange'");
    target.mLastNameEditText = Utils.castView(view, R.id.frag_billing_address_family_name_edit_txt, "field 'mLastNameEditText'", EditText.class);
    viewLastName = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_billing_address_email_id_edit_txt, "field 'mEmailEditText' and method 'onFocusChange'");
    target.mEmailEditText = Utils.castView(view, R.id.frag_billing_address_email_id_edit_txt, "field 'mEmailEditText'", EditText.class);
    viewEmail = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_billing_address_address_1_edit_txt, "field 'mAddressLine1EdtTxt' and method 'onFocusChange'");
    target.mAddressLine1EdtTxt = Utils.castView(view, R.id.frag_billing_address_address_1_edit_txt, "field 'mAddressLine1EdtTxt'", EditText.class);
    viewAddressLine1 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // The second address line has a field but no listener, so its focus changes never reach
    // onFocusChange and it needs no View field in this class.
    target.mAddressLine2EdtTxt = Utils.findRequiredViewAsType(source, R.id.frag_billing_address_address_2_edit_txt, "field 'mAddressLine2EdtTxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.frag_billing_address_mobile_number_1_edit_txt, "field 'mPhoneEditText' and method 'onFocusChange'");
    target.mPhoneEditText = Utils.castView(view, R.id.frag_billing_address_mobile_number_1_edit_txt, "field 'mPhoneEditText'", EditText.class);
    viewPhone = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.description_text, "field 'mDescEditText' and method 'onFocusChange'");
    target.mDescEditText = Utils.castView(view, R.id.description_text, "field 'mDescEditText'", EditText.class);
    viewDesc = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // The TextInputLayout wrappers are bound as fields separate from the edit texts and get no
    // listeners.
    target.mFirstNameView = Utils.findRequiredViewAsType(source, R.id.frag_billing_address_first_name_txt_input_layout, "field 'mFirstNameView'", TextInputLayout.class);
    target.mLastNameView = Utils.findRequiredViewAsType(source, R.id.frag_billing_address_family_name_txt_input_layout, "field 'mLastNameView'", TextInputLayout.class);
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.frag_billing_address_email_id_txt_input_layout, "field 'mEmailView'", TextInputLayout.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.frag_billing_address_mobile_number_1_txt_input_layout, "field 'mPhoneView'", TextInputLayout.class);
    target.mDescView = Utils.findRequiredViewAsType(source, R.id.til_description, "field 'mDescView'", TextInputLayout.class);
    target.mAddressline1 = Utils.findRequiredViewAsType(source, R.id.frag_billing_address_address_1_txt_input_layout, "field 'mAddressline1'", TextInputLayout.class);
    target.mAddressline2 = Utils.findRequiredViewAsType(source, R.id.frag_billing_address_address_2_txt_input_layout, "field 'mAddressline2'", TextInputLayout.class);
    target.mOrderDesc = Utils.findRequiredViewAsType(source, R.id.order_desc, "field 'mOrderDesc'", TextView.class);
    // The submit button has no field on the fragment; its only reference is viewSubmit. A tap
    // calls the same onClick as the edit link, so onClick has to branch on the view, for example
    // R.id.submit_in_btn versus R.id.sub_and_create.
    view = Utils.findRequiredView(source, R.id.submit_in_btn, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_and_create, "method 'onClick'");
    viewSubmitAndCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeAddressFragment target = this.target;
    // Checked first, so a second call fails fast with IllegalStateException rather than a
    // NullPointerException part way through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so even if a later step threw, the next call would see the
    // binding as already unbound.
    this.target = null;

    // After this block the fragment's view fields are null, so fragment code that runs after
    // unbind must check for null before using them.
    target.mMapView = null;
    target.mOrderAutoCompleteTextView = null;
    target.areaCityDistTxtView = null;
    target.mEditAddressTxtView = null;
    target.mProgressView = null;
    target.mTopCatDescTxtView = null;
    target.mFirstNameEditText = null;
    target.mLastNameEditText = null;
    target.mEmailEditText = null;
    target.mAddressLine1EdtTxt = null;
    target.mAddressLine2EdtTxt = null;
    target.mPhoneEditText = null;
    target.mDescEditText = null;
    target.mFirstNameView = null;
    target.mLastNameView = null;
    target.mEmailView = null;
    target.mPhoneView = null;
    target.mDescView = null;
    target.mAddressline1 = null;
    target.mAddressline2 = null;
    target.mOrderDesc = null;

    // Each listener is an anonymous class that captures target, so removing it stops the view from
    // referring to the fragment. The View field is nulled only after its listener is removed,
    // because the removal needs the reference.
    viewOrderAutoComplete.setOnTouchListener(null);
    viewOrderAutoComplete = null;
    viewEditAddress.setOnClickListener(null);
    viewEditAddress = null;
    viewFirstName.setOnFocusChangeListener(null);
    viewFirstName = null;
    viewLastName.setOnFocusChangeListener(null);
    viewLastName = null;
    viewEmail.setOnFocusChangeListener(null);
    viewEmail = null;
    viewAddressLine1.setOnFocusChangeListener(null);
    viewAddressLine1 = null;
    viewPhone.setOnFocusChangeListener(null);
    viewPhone = null;
    viewDesc.setOnFocusChangeListener(null);
    viewDesc = null;
    // The submit buttons are reached only through these fields, which is why they are kept at all.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSubmitAndCreate.setOnClickListener(null);
    viewSubmitAndCreate = null;
  }
}
