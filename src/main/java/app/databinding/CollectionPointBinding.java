/*
 * Abstract base for a layout with an icon ImageView and a name TextView, exposed as public final
 * fields, holding a CollectionPoints variable for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selravik.checkout.CollectionPoints;

public abstract class CollectionPointBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView name;

  protected CollectionPoints mCollectionPoints;

  protected CollectionPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
  }
}
