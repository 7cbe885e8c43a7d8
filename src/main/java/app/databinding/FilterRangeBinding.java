/*
 * Declares the views of a range filter row, among them a RangeSlider and six text views. It also
 * holds a filter type and a click listener, which a subclass sets through the two abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.browse.filter.FilterPanelListener.FilterTypeListener;

import com.google.android.material.slider.RangeSlider;
import com.selravik.shared.browse.model.Type;

public abstract class FilterRangeBinding extends ViewDataBinding {

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView txtMin;

  @NonNull
  public final TextView txtMax;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RangeSlider rangeSlider;

  protected FilterRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout llTitle, ConstraintLayout llRange, ImageView imageView,
      RangeSlider rangeSlider, TextView tvMinRange, TextView tvMaxRange, TextView tvRangeLabel,
      TextView tvRangeValue, TextView tvRangeUnits, TextView tvFilterHint, View vFilterDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    // Six arguments are TextViews and two are ConstraintLayouts, so a swapped pair compiles;
    // tvRangeUnits goes to txtLabel while tvRangeLabel goes to labelText, and llTitle and llRange
    // become topContainer and bottomContainer.
    this.topContainer = llTitle;
    this.bottomContainer = llRange;
    this.iconImage = imageView;
    this.rangeSlider = rangeSlider;
    this.txtMin = tvMinRange;
    this.txtMax = tvMaxRange;
    this.labelText = tvRangeLabel;
    this.valueText = tvRangeValue;
    this.txtLabel = tvRangeUnits;
    this.hintText = tvFilterHint;
    this.divider = vFilterDivider;
  }

  /**
   * Abstract, like setType; both protected fields below start null.
   */
  public abstract void setFilterItemClickListener(
      @Nullable FilterTypeListener filterItemClickListener);

  public abstract void setType(@Nullable Type type);

  @Nullable
  protected FilterTypeListener filterItemClickListener;

  @Nullable
  protected Type type;
}
