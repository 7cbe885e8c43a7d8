/*
 * Abstract holder for a layout with a container, an image and a label, plus a category and a
 * product-click listener kept for a subclass to bind; each view field is set once in the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.search.ui.ProductSearchAdapter;

import com.selravik.shared.browse.model.Category;

public abstract class CategoryItemBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final ImageView imageView;

  public final TextView labelText;

  /**
   * There is no setter here, so only a subclass or this package assigns it.
   */
  protected Category mCategory;

  protected ProductSearchAdapter.OnProductClickListener mCategoryClickListener;

  protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView imageView, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
    this.labelText = labelText;
  }
}
