/*
 * Holds the image and divider of a selection-criteria item and binds a criteria value, a category
 * click listener and the item position. Each is set through an abstract setter whose name differs
 * from its field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.category.CategoryClickListener;
import com.selravik.base.products.model.GPRCommSelectionCriteriaValue;

public abstract class OtherDetailImageComponentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final View itemDivider;

  @Bindable
  protected GPRCommSelectionCriteriaValue mCriteriaValue;

  @Bindable
  protected CategoryClickListener mClickListener;

  /**
   * A primitive int, unlike the Integer positions of the other item bindings here, so it defaults
   * to 0 and can never be null.
   */
  @Bindable
  protected int mPosition;

  protected OtherDetailImageComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemImage, View itemDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemImage = itemImage;
    this.itemDivider = itemDivider;
  }

  public abstract void setCategoryItemClickListener(@Nullable CategoryClickListener categoryItemClickListener);

  public abstract void setGprCommSelectionCriteria(@Nullable GPRCommSelectionCriteriaValue gprCommSelectionCriteria);

  public abstract void setPosition(int position);
}
