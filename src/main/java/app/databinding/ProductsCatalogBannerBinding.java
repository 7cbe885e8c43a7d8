/*
 * Holds the text view of a products catalog banner and its ProductsCatalogBannerListener. The
 * listener is set through the abstract setProductsCatalogBannerClickListener, whose name differs
 * from the field mClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import catalog.callbacks.HomeScreenListener;

public abstract class ProductsCatalogBannerBinding extends ViewDataBinding {
  @NonNull
  public final TextView bannerText;

  @Bindable
  protected HomeScreenListener.ProductsCatalogBannerListener mClickListener;

  protected ProductsCatalogBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bannerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerText = bannerText;
  }

  public abstract void setProductsCatalogBannerClickListener(
      @Nullable HomeScreenListener.ProductsCatalogBannerListener productsCatalogBannerClickListener);
}
