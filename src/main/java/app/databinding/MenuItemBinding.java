/*
 * Holds the icon and label of a menu row and binds an android.view.MenuItem, a click listener and
 * the row position through abstract setters.
 */
package app.databinding;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.menu.MenuItemClickListener;

public abstract class MenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView labelText;

  @Bindable
  protected MenuItem menuItem;

  @Bindable
  protected MenuItemClickListener clickListener;

  /**
   * A boxed Integer, so the position is null until setPosition is called.
   */
  @Bindable
  protected Integer position;

  protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.labelText = labelText;
  }

  public abstract void setMenuItem(@Nullable MenuItem menuItem);

  /**
   * The setter's name differs from the field it feeds, clickListener.
   */
  public abstract void setMenuItemClickListener(@Nullable MenuItemClickListener menuItemClickListener);

  public abstract void setPosition(@Nullable Integer position);
}
