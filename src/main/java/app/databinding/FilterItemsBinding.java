/*
 * Declares the view fields and bound variables for an expandable filter row: a container, a header
 * with expand icon, title and description texts, a list of filter types and a divider. The
 * constructor passes the binding component, root and observed-field count up and stores the views
 * as given. Subclasses must implement the two setters for the listener and the type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.shared.browse.model.Type;

import app.browse.filter.FilterPanelListener;

public abstract class FilterItemsBinding extends ViewDataBinding {
  
  public final ConstraintLayout container;
  
  public final ConstraintLayout header;
  
  public final ImageView expandIcon;
  
  public final RecyclerView typesList;
  
  public final TextView description;
  
  public final TextView title;
  
  public final View divider;
  
  protected FilterPanelListener.FilterTypeListener filterItemClickListener;
  
  protected Type type;
  
  protected FilterItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ConstraintLayout header, ImageView expandIcon,
      RecyclerView typesList, TextView description, TextView title, View divider) {
    super( _bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.header = header;
    this.expandIcon = expandIcon;
    this.typesList = typesList;
    this.description = description;
    this.title = title;
    this.divider = divider;
  }
  
  public abstract void setFilterItemClickListener(FilterPanelListener.FilterTypeListener filterItemClickListener);
  
  public abstract void setType(Type type);
}
