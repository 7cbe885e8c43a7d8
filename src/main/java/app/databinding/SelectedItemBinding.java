/*
 * Abstract binding with no view fields. It keeps a click listener, an item reference, a position
 * and a selected item number, each set through an abstract setter that a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.ItemRef;

import app.category.ProductDetailListener;

public abstract class SelectedItemBinding extends ViewDataBinding {
  protected ProductDetailListener mClickListener;

  protected ItemRef mItemRef;

  protected Integer mPosition;

  protected String mSelectedItemNumber;

  /**
   * No views are passed, so views can only be reached through the root.
   */
  protected SelectedItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(ProductDetailListener clickListener);

  public abstract void setItemRef(ItemRef itemRef);

  public abstract void setPosition(Integer position);

  public abstract void setSelectedItemNumber(String selectedItemNumber);
}
