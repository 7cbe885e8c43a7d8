/*
 * Abstract base for a filter type panel: title and count TextViews, an icon, a divider and a
 * RecyclerView of filter entries inside two ConstraintLayouts. A subclass implements setType and
 * setFilterItemClickListener to fill the protected Type and FilterTypeListener fields used when
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.filter.FilterPanelListener;
import com.selravik.shared.browse.model.Type;

public abstract class TypeFilterBinding extends ViewDataBinding {
  /**
   * A view passed in like the others; the root given to the base class arrives separately as
   * _root.
   */
  public final ConstraintLayout root;

  public final ConstraintLayout filterPanel;

  public final ImageView icon;

  public final RecyclerView filterList;

  public final TextView title;

  public final TextView count;

  public final View divider;

  protected Type mType;

  /**
   * Same listener type as ListItemSortSingleBinding uses, so one FilterTypeListener object can be
   * given to the panel and to its rows.
   */
  protected FilterPanelListener.FilterTypeListener mFilterItemClickListener;

  protected TypeFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ConstraintLayout filterPanel, ImageView icon,
      RecyclerView filterList, TextView title, TextView count, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.filterPanel = filterPanel;
    this.icon = icon;
    this.filterList = filterList;
    this.title = title;
    this.count = count;
    this.divider = divider;
  }

  public abstract void setType(Type type);

  public abstract void setFilterItemClickListener(
      FilterPanelListener.FilterTypeListener filterItemClickListener);
}
