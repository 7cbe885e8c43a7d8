/*
 * Holds the thumbnail and name views of a catalog element item plus three bindable values: the
 * element, a click listener and the item's position. Each value is assigned through an abstract
 * setter that subclasses implement.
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

public abstract class CatalogElementItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView nameText;

  @Bindable
  protected CatalogElementList mCatalogElement;

  @Bindable
  protected HomeScreenListener.CatalogElementClickListener mClickListener;

  /**
   * A boxed Integer, so the position stays null until setPosition is called.
   */
  @Bindable
  protected Integer mPosition;

  protected CatalogElementItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.nameText = nameText;
  }

  public abstract void setCatalogElement(@Nullable CatalogElementList catalogElement);

  /**
   * The setter's name differs from the field it feeds, mClickListener, so callers must use this
   * name.
   */
  public abstract void setCatalogElementClickListener(
      @Nullable HomeScreenListener.CatalogElementClickListener catalogElementClickListener);

  public abstract void setPosition(@Nullable Integer position);
}
