/*
 * Abstract base for a sort list row showing an icon and a label. Subclasses implement the three
 * setters, which hand the Value, its position and a FilterTypeListener to the protected fields
 * used when binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.browse.filter.FilterPanelListener;
import com.selravik.shared.browse.model.Value;

public abstract class ListItemSortSingleBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView label;

  protected Value mValue;

  /**
   * Boxed Integer, so the position can stay null until setPosition is called.
   */
  protected Integer mPosition;

  protected FilterPanelListener.FilterTypeListener mFilterListener;

  protected ListItemSortSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setValue(Value value);

  public abstract void setPosition(Integer position);

  public abstract void setFilterItemClickListener(
      FilterPanelListener.FilterTypeListener filterItemClickListener);
}
