/*
 * Abstract data-binding base for a view with a linear layout container and a title text view. It
 * declares three bindable variables: a click listener, a selection-criteria value and a position.
 * A concrete subclass supplies their setters, and the values live in the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.category.CategoryClickListener;

import com.selravik.base.products.model.GPRCommSelectionCriteriaValue;

public abstract class OtherOptionSizeComponentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  protected CategoryClickListener mCategoryItemClickListener;

  protected GPRCommSelectionCriteriaValue mGprCommSelectionCriteria;

  /**
   * A primitive int, so it reads 0 until setPosition is called.
   */
  protected int mPosition;

  protected OtherOptionSizeComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
  }

  public abstract void setCategoryItemClickListener(@Nullable CategoryClickListener categoryItemClickListener);

  public abstract void setGprCommSelectionCriteria(@Nullable GPRCommSelectionCriteriaValue gprCommSelectionCriteria);

  public abstract void setPosition(int position);
}
