/*
 * Abstract binding for one instant search result: a product name text view and a nested
 * RecyclerView, with the product and its click listener as variables that this class gives no
 * setters for.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.shared.search.instant.Product;

import app.search.ui.ProductSearchAdapter;

public abstract class InstantSearchProductBinding extends ViewDataBinding {
  protected Product mProduct;

  protected ProductSearchAdapter.OnProductClickListener mProductClickListener;

  public final RecyclerView productList;

  public final TextView productName;

  protected InstantSearchProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView productList, TextView productName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productList = productList;
    this.productName = productName;
  }
}
