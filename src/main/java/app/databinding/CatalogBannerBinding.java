/*
 * Abstract data-binding holder for a catalog banner layout. It keeps final references to the
 * banner's image and title views. It also declares three bindable inputs, a position, a catalog
 * element list and a banner click listener, whose setters a concrete subclass must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import catalog.callbacks.HomeScreenListener;

import com.selravik.base.browse.model.CatalogElementList;

public abstract class CatalogBannerBinding extends ViewDataBinding {

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView bannerTitle;

  @Bindable
  protected Integer position;
  @Bindable
  protected CatalogElementList catalogElement;
  @Bindable
  protected HomeScreenListener.RoomsCatalogBannerListener bannerClickListener;

  /**
   * Hands the binding component, root view and count of observed local fields to ViewDataBinding,
   * then stores the two views so callers can reach them directly.
   */
  protected CatalogBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImage, TextView bannerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.bannerTitle = bannerTitle;
  }

  /**
   * The position is a boxed Integer and is marked nullable, so an implementation must cope with no
   * position being set.
   */
  public abstract void setPosition(@Nullable Integer position);

  public abstract void setCatalogElement(@Nullable CatalogElementList catalogElement);

  public abstract void setRoomsCatalogBannerClickListener(
      @Nullable HomeScreenListener.RoomsCatalogBannerListener bannerClickListener);
}
