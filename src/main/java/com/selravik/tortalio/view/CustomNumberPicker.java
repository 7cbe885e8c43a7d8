/*
 * NumberPicker that restyles its EditText children with the noto_bold typeface, a 16sp text size
 * and a fixed text color as soon as they are added.
 */
package com.selravik.tortalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.selravik.tortalio.TypefaceUtil;
import com.selravik.ksa.tortalio.R;

public class CustomNumberPicker extends NumberPicker {

  /**
   * Only EditText children are changed. Other children keep their look. The text size is converted
   * to pixels from a dimension resource and applied as a raw pixel value.
   */
  private void applyTextStyle(View view) {
    if (view instanceof EditText) {
      ((EditText) view).setTypeface(TypefaceUtil.getTypeFace(view.getContext(), "noto_bold"));
      ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
          getResources().getDimension(R.dimen.text_size_16sp));
      ((EditText) view).setTextColor(getResources().getColor(R.color.text_color_111111));
    }
  }

  /**
   * Each overridden addView overload styles the child after the base class has added it.
   */
  @Override
  public void addView(View child) {
    super.addView(child);
    applyTextStyle(child);
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    super.addView(child, index, params);
    applyTextStyle(child);
  }

  @Override
  public void addView(View child, ViewGroup.LayoutParams params) {
    super.addView(child, params);
    applyTextStyle(child);
  }

  public CustomNumberPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
