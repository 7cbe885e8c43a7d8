/*
 * Binds a ComplaintFormFragment to its inflated layout: the contact fields, the photo area, the
 * address block with its map and the submit buttons. The constructor resolves each id under
 * source, stores typed views on the fragment and routes touch, click and focus events to the
 * fragment's shared onTouch, onClick and onFocusChange methods. Views that carry listeners are
 * also held here so that unbind can detach them. Unbind clears the fragment's view fields first
 * and then releases the listeners. It throws if it is called a second time.
 */
package com.selravik.tortalio.ksa.sqc.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ksa.tortalio.R;

public class ComplaintFormFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; the null check in unbind depends on this.
   */
  private ComplaintFormFragment target;

  /**
   * Each View field below holds one widget that carries a listener. Together they are exactly the
   * set that unbind detaches.
   */
  private View viewOrderAutoComplete;

  private View viewUploadPhoto;

  private View viewFirstName;

  private View viewLastName;

  private View viewEmail;

  private View viewPhone;

  private View viewDesc;

  private View viewEditAddress;

  private View viewAddressLine1;

  private View viewSubmit;

  private View viewSubmitAndCreate;

  /**
   * The outer form container is clickable too, so taps on empty parts of the form reach the
   * fragment's onClick.
   */
  private View viewMainComplaintForm;

  /**
   * The lookups throw as soon as one id is missing or has the wrong type, which leaves earlier
   * fields set and later ones unset. Every id here therefore has to be present in the complaint
   * form layout.
   */
  public ComplaintFormFragment_ViewBinding(final ComplaintFormFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.simpleautoCompleteedittextview, "field 'mOrderAutoCompleteTextView' and method 'onTouch'");
    // Cast to EditText here, so any widget under this id that is an EditText or a subclass of it
    // passes the check.
    target.mOrderAutoCompleteTextView = Utils.castView(view, R.id.simpleautoCompleteedittextview, "field 'mOrderAutoCompleteTextView'", EditText.class);
    viewOrderAutoComplete = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Passes on the fragment's boolean. A value of true consumes the touch before the field's
        // own handling runs.
        return target.onTouch(v, event);
      }
    });
    // The TextInputLayout wrappers get fields but no listeners, so they are released only by
    // nulling them in unbind.
    target.mFirstNameView = Utils.findRequiredViewAsType(source, R.id.til_first_name, "field 'mFirstNameView'", TextInputLayout.class);
    target.mLastNameView = Utils.findRequiredViewAsType(source, R.id.til_surname, "field 'mLastNameView'", TextInputLayout.class);
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'mEmailView'", TextInputLayout.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.til_phone, "field 'mPhoneView'", TextInputLayout.class);
    target.mDescView = Utils.findRequiredViewAsType(source, R.id.til_description, "field 'mDescView'", TextInputLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.thumbnails_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The upload icon is both a field and a click source, so it gets a field on the fragment and
    // an entry in viewUploadPhoto.
    view = Utils.findRequiredView(source, R.id.upload_photo, "field 'mUploadPhoto' and method 'onClick'");
    target.mUploadPhoto = Utils.castView(view, R.id.upload_photo, "field 'mUploadPhoto'", ImageView.class);
    viewUploadPhoto = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap on the upload icon
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCategoryTextView = Utils.findRequiredViewAsType(source, R.id.topic_desc, "field 'mCategoryTextView'", TextView.class);
    target.mPhotoTitle = Utils.findRequiredViewAsType(source, R.id.photo_title, "field 'mPhotoTitle'", TextView.class);
    target.mOrderDesc = Utils.findRequiredViewAsType(source, R.id.order_desc, "field 'mOrderDesc'", TextView.class);
    // The five contact edit texts all forward to one onFocusChange, so the fragment must branch on
    // v. For example, focus leaving surname_text arrives as onFocusChange with mLastNameEditText
    // and hasFocus false.
    view = Utils.findRequiredView(source, R.id.first_name_text, "field 'mFirstNameEditText' and method 'onFocusChange'");
    target.mFirstNameEditText = Utils.castView(view, R.id.first_name_text, "field 'mFirstNameEditText'", EditText.class);
    viewFirstName = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.surname_text, "field 'mLastNameEditText' and method 'onFocusChange'");
    target.mLastNameEditText = Utils.castView(view, R.id.surname_text, "field 'mLastNameEditText'", EditText.class);
    viewLastName = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_text, "field 'mEmailEditText' and method 'onFocusChange'");
    target.mEmailEditText = Utils.castView(view, R.id.email_text, "field 'mEmailEditText'", EditText.class);
    viewEmail = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_text, "field 'mPhoneEditText' and method 'onFocusChange'");
    target.mPhoneEditText = Utils.castView(view, R.id.phone_text, "field 'mPhoneEditText'", EditText.class);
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
    // The photo area and address area are plain RelativeLayout fields with no listeners.
    target.mPhotoLayout = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoLayout'", RelativeLayout.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.change_address_view, "field 'mAddressView'", RelativeLayout.class);
    // The map view is only stored here. Any lifecycle calls it needs must come from the fragment
    // itself.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_address_detail, "field 'mMapView'", MapView.class);
    target.areaCityDistTxtView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'areaCityDistTxtView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_edit, "field 'mEditAddressTxtView' and method 'onClick'");
    target.mEditAddressTxtView = Utils.castView(view, R.id.tv_address_edit, "field 'mEditAddressTxtView'", TextView.class);
    viewEditAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The address input layouts and edit texts are bound after the contact fields. Only the first
    // address line gets a focus listener.
    target.mAddressline1 = Utils.findRequiredViewAsType(source, R.id.frag_billing_address_address_1_txt_input_layout, "field 'mAddressline1'", TextInputLayout.class);
    target.mAddressline2 = Utils.findRequiredViewAsType(source, R.id.frag_billing_address_address_2_txt_input_layout, "field 'mAddressline2'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_billing_address_address_1_edit_txt, "field 'mAddressLine1EdtTxt' and method 'onFocusChange'");
    target.mAddressLine1EdtTxt = Utils.castView(view, R.id.frag_billing_address_address_1_edit_txt, "field 'mAddressLine1EdtTxt'", EditText.class);
    viewAddressLine1 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // The second address line has no listener, so it has no View field and is only nulled in
    // unbind.
    target.mAddressLine2EdtTxt = Utils.findRequiredViewAsType(source, R.id.frag_billing_address_address_2_edit_txt, "field 'mAddressLine2EdtTxt'", EditText.class);
    // The two submit buttons and the form container are bound only for their clicks; their one
    // reference lives in this class. All of them share a single onClick, which must tell them
    // apart by id.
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
    view = Utils.findRequiredView(source, R.id.ll_main_complaint_form, "method 'onClick'");
    viewMainComplaintForm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reverses everything the constructor did. Calling it again afterwards throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ComplaintFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second call fails at the check above, rather than touching
    // View fields that are already null.
    this.target = null;

    // From here on every view field of the fragment is null, so fragment code that runs after
    // unbind must not assume these views exist.
    target.mOrderAutoCompleteTextView = null;
    target.mFirstNameView = null;
    target.mLastNameView = null;
    target.mEmailView = null;
    target.mPhoneView = null;
    target.mDescView = null;
    target.mRecyclerView = null;
    target.mUploadPhoto = null;
    target.mCategoryTextView = null;
    target.mPhotoTitle = null;
    target.mOrderDesc = null;
    target.mFirstNameEditText = null;
    target.mLastNameEditText = null;
    target.mEmailEditText = null;
    target.mPhoneEditText = null;
    target.mDescEditText = null;
    target.mPhotoLayout = null;
    target.mAddressView = null;
    target.mMapView = null;
    target.areaCityDistTxtView = null;
    target.mEditAddressTxtView = null;
    target.mAddressline1 = null;
    target.mAddressline2 = null;
    target.mAddressLine1EdtTxt = null;
    target.mAddressLine2EdtTxt = null;

    // Each anonymous listener captures the fragment. Detaching it before nulling the field drops
    // the view's reference to the fragment, and the field is still needed to make that call.
    viewOrderAutoComplete.setOnTouchListener(null);
    viewOrderAutoComplete = null;
    viewUploadPhoto.setOnClickListener(null);
    viewUploadPhoto = null;
    viewFirstName.setOnFocusChangeListener(null);
    viewFirstName = null;
    viewLastName.setOnFocusChangeListener(null);
    viewLastName = null;
    viewEmail.setOnFocusChangeListener(null);
    viewEmail = null;
    viewPhone.setOnFocusChangeListener(null);
    viewPhone = null;
    viewDesc.setOnFocusChangeListener(null);
    viewDesc = null;
    viewEditAddress.setOnClickListener(null);
    viewEditAddress = null;
    viewAddressLine1.setOnFocusChangeListener(null);
    viewAddressLine1 = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSubmitAndCreate.setOnClickListener(null);
    viewSubmitAndCreate = null;
    // The container is released last, matching the order in which its listener was installed.
    viewMainComplaintForm.setOnClickListener(null);
    viewMainComplaintForm = null;
  }
}
