/*
 * Declares the base binding for a collection point row: two text views, plus a point, a position
 * and a click listener that subclasses set through the abstract setters. The getters return the
 * stored values.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.click.ItemClickListener;

import com.selravik.checkout.CollectionPoints;

public abstract class CollectionPointItemBinding extends ViewDataBinding {

  protected CollectionPoints collectionPoint;
  /**
   * A boxed Integer, so the position can be null until setPosition supplies a value.
   */
  protected Integer position;
  protected ItemClickListener itemClickListener;
  public final TextView nameText;
  public final TextView addressText;

  protected CollectionPointItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView addressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.addressText = addressText;
  }

  public abstract void setCollectionPoint(CollectionPoints CollectionPoint);

  public abstract void setItemClickListener(ItemClickListener ItemClickListener);

  public abstract void setPosition(Integer Position);

  public CollectionPoints getCollectionPoint() {
    return collectionPoint;
  }

  public Integer getPosition() {
    return position;
  }

  public ItemClickListener getItemClickListener() {
    return itemClickListener;
  }
}
