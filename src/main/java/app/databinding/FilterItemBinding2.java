/*
 * Abstract binding base for a filter value row with an image, a title and a subtitle. It holds the
 * row position, the Value model and the filter type listener for an implementing subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.browse.filter.FilterPanelListener;
import com.selravik.shared.browse.model.Value;

public abstract class FilterItemBinding2 extends ViewDataBinding {
  public final ImageView image;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Boxed Integer, so the field can hold null, which is also its starting value.
   */
  protected Integer mPosition;

  protected Value mValue;

  /**
   * The setters below are abstract, so the subclass decides how each value is stored and bound.
   */
  protected FilterPanelListener.FilterTypeListener mFilterItemClickListener;

  protected FilterItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setPosition(Integer position);

  public abstract void setValue(Value value);

  public abstract void setFilterItemClickListener(
      FilterPanelListener.FilterTypeListener filterTypeListener);
}
