/*
 * Connects SelectDistrictFragment to its layout. The constructor finds each required view by id
 * and assigns it to the fragment's fields. Both spinners report item selection to the fragment's
 * single onItemSelected, which tells them apart by parent id. Touches on the search field go to
 * onDistrictFilterTouch, and clicks on the search icon go to onImageSearchClick. unbind clears
 * those fields and listeners, and can succeed only once.
 */
package com.selravik.tortalio.ksa.checkout.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.tortalio.ksa.view.CustomAppCompactSpinner;
import com.selravik.ksa.tortalio.R;

public class SelectDistrictFragment_ViewBinding implements Unbinder {
  /**
   * unbind nulls this field. A second unbind then finds it null and throws.
   */
  private SelectDistrictFragment target;

  /**
   * Views kept here so unbind can detach their listeners after the fragment's fields are cleared.
   */
  private View citySpinnerView;

  private View districtSpinnerView;

  private View districtFilterView;

  private View imgSearchView;

  public SelectDistrictFragment_ViewBinding(final SelectDistrictFragment target, View source) {
    this.target = target;

    View view;
    // A spinner's item selection listener fires on programmatic setSelection as well as on user
    // picks, which is why the fragment keeps its skip flag.
    view = Utils.findRequiredView(source, R.id.sp_city, "field 'mCitySpinner' and method 'onItemSelected'");
    target.mCitySpinner = Utils.castView(view, R.id.sp_city, "field 'mCitySpinner'", CustomAppCompactSpinner.class);
    citySpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(p0, p1, p2, p3);
      }

      // Left empty, so a spinner losing its selection is not passed to the fragment.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_district, "field 'mDistrictSpinner' and method 'onItemSelected'");
    target.mDistrictSpinner = Utils.castView(view, R.id.sp_district, "field 'mDistrictSpinner'", CustomAppCompactSpinner.class);
    districtSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.rlCityContainter = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rlCityContainter'", RelativeLayout.class);
    target.rlDistricContainter = Utils.findRequiredViewAsType(source, R.id.rl_disctrict, "field 'rlDistricContainter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_district_filter, "field 'mTvDistrictSearch' and method 'onDistrictFilterTouch'");
    target.mTvDistrictSearch = Utils.castView(view, R.id.tv_district_filter, "field 'mTvDistrictSearch'", AutoCompleteTextView.class);
    districtFilterView = view;
    // Returns the fragment's result: true consumes the tap on the clear icon, and false lets the
    // field handle the touch as usual.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onDistrictFilterTouch(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "field 'mImgSearch' and method 'onImageSearchClick'");
    target.mImgSearch = Utils.castView(view, R.id.img_search, "field 'mImgSearch'", ImageView.class);
    imgSearchView = view;
    // Debounced, so a rapid double tap opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectDistrictFragment target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first, then the listeners are removed through the
    // binding's own view references.
    target.mCitySpinner = null;
    target.mDistrictSpinner = null;
    target.rlCityContainter = null;
    target.rlDistricContainter = null;
    target.mTvDistrictSearch = null;
    target.mImgSearch = null;

    ((AdapterView<?>) citySpinnerView).setOnItemSelectedListener(null);
    citySpinnerView = null;
    ((AdapterView<?>) districtSpinnerView).setOnItemSelectedListener(null);
    districtSpinnerView = null;
    districtFilterView.setOnTouchListener(null);
    districtFilterView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
  }
}
