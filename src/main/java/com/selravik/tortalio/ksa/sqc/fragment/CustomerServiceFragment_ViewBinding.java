/*
 * Connects CustomerServiceFragment's fields and handlers to the views of its inflated layout. Each
 * required view is looked up by id, cast to the field's type and assigned to the fragment. The
 * four spinners forward selections to onItemSelected, and the Next button forwards clicks to
 * onClick. The constructor keeps references to the views it gives listeners, so unbind can remove
 * those listeners and set the fragment's fields to null. unbind may be called only once.
 */
package com.selravik.tortalio.ksa.sqc.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class CustomerServiceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second call finds it null and throws.
   */
  private CustomerServiceFragment target;

  /**
   * Kept only so unbind can remove the listener it set on this view.
   */
  private View topicSpinnerView;

  private View categorySpinnerView;

  private View subCategorySpinner1View;

  private View subCategorySpinner2View;

  private View nextButtonView;

  public CustomerServiceFragment_ViewBinding(final CustomerServiceFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing from the layout, so every field here is
    // non-null once the constructor returns.
    view = Utils.findRequiredView(source, R.id.sp_topic, "field 'mTopicSpinner' and method 'onItemSelected'");
    target.mTopicSpinner = Utils.castView(view, R.id.sp_topic, "field 'mTopicSpinner'", AppCompatSpinner.class);
    topicSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Drops the row id, because the fragment's handler takes only the parent, the view and the
        // position.
        target.onItemSelected(p0, p1, p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_category, "field 'mCategorySpinner' and method 'onItemSelected'");
    target.mCategorySpinner = Utils.castView(view, R.id.sp_category, "field 'mCategorySpinner'", AppCompatSpinner.class);
    categorySpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(p0, p1, p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_sub_category1, "field 'mSubCategorySpinner1' and method 'onItemSelected'");
    target.mSubCategorySpinner1 = Utils.castView(view, R.id.sp_sub_category1, "field 'mSubCategorySpinner1'", AppCompatSpinner.class);
    subCategorySpinner1View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(p0, p1, p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_sub_category2, "field 'mSubCategorySpinner2' and method 'onItemSelected'");
    target.mSubCategorySpinner2 = Utils.castView(view, R.id.sp_sub_category2, "field 'mSubCategorySpinner2'", AppCompatSpinner.class);
    subCategorySpinner2View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(p0, p1, p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The pen image gets no listener, so no view reference is kept for it.
    target.mImgCopyPen = Utils.findRequiredViewAsType(source, R.id.img_copy_pen, "field 'mImgCopyPen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_customer_next, "field 'mNextButton' and method 'onClick'");
    target.mNextButton = Utils.castView(view, R.id.btn_customer_next, "field 'mNextButton'", Button.class);
    nextButtonView = view;
    // The debouncing listener ignores clicks that follow each other closely, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears target first, so a repeat call stops at the check above. Then it sets the fragment's
   * fields to null and removes each listener before dropping the view reference that holds it.
   */
  @Override
  public void unbind() {
    CustomerServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicSpinner = null;
    target.mCategorySpinner = null;
    target.mSubCategorySpinner1 = null;
    target.mSubCategorySpinner2 = null;
    target.mImgCopyPen = null;
    target.mNextButton = null;

    ((AdapterView<?>) topicSpinnerView).setOnItemSelectedListener(null);
    topicSpinnerView = null;
    ((AdapterView<?>) categorySpinnerView).setOnItemSelectedListener(null);
    categorySpinnerView = null;
    ((AdapterView<?>) subCategorySpinner1View).setOnItemSelectedListener(null);
    subCategorySpinner1View = null;
    ((AdapterView<?>) subCategorySpinner2View).setOnItemSelectedListener(null);
    subCategorySpinner2View = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
