/*
 * Abstract holder for a product list row: a checkbox, an icon, two guidelines, and texts for name,
 * article number, price, quantity and status, plus the models the row displays. Subclasses
 * implement the four abstract setters; the matching getters here just return the stored fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import checkout.productlist.ProductListAdapter;
import checkout.productlist.ProductsViewModel;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.checkout.phase2.model.Product;

public abstract class ProductRowBinding extends ViewDataBinding {
  public final TextView articleNumberText;

  public final CheckBox checkBox;

  public final Guideline endGuideline;

  public final AppCompatImageView iconView;

  public final TextView nameText;

  public final TextView priceText;

  public final TextView quantityText;

  public final Guideline startGuideline;

  public final TextView statusText;

  protected Product productModel;

  protected RetailItemCommunication retailDataModel;

  /**
   * viewModel and clickListener have neither setter nor getter in this class, so they stay null
   * unless a subclass assigns them.
   */
  protected ProductsViewModel viewModel;

  protected ProductListAdapter.OnItemClickListener clickListener;

  /**
   * Boxed types, so both can be null; callers unboxing them must check first.
   */
  protected Integer selectedAssemblyCount;

  protected Boolean isArticleNumberShown;

  /**
   * The checkbox and guidelines come before the texts here, unlike the field order; callers must
   * follow this parameter order.
   */
  protected ProductRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, Guideline startGuideline, Guideline endGuideline,
      AppCompatImageView iconView, TextView articleNumberText, TextView nameText,
      TextView priceText, TextView quantityText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.iconView = iconView;
    this.articleNumberText = articleNumberText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.statusText = statusText;
  }

  public abstract void setProductModel(Product productModel);

  public abstract void setRetailDataModel(RetailItemCommunication retailDataModel);

  public abstract void setSelectedAssemblyCount(Integer selectedAssemblyCount);

  public abstract void setIsArticleNumberShown(Boolean isArticleNumberShown);

  public Product getProductModel() {
    return productModel;
  }

  public RetailItemCommunication getRetailDataModel() {
    return retailDataModel;
  }

  public Integer getSelectedAssemblyCount() {
    return selectedAssemblyCount;
  }

  public Boolean getIsArticleNumberShown() {
    return isArticleNumberShown;
  }
}
