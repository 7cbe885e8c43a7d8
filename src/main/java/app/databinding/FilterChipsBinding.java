/*
 * Abstract binding for a filter chip row. It keeps the container and title views, plus the
 * variables a subclass fills through the four abstract setters: the full filter list, the chip,
 * its position and the click listener.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selravik.shared.browse.model.Type;

import java.util.ArrayList;

import app.browse.filter.FilterPanelListener;

public abstract class FilterChipsBinding extends ViewDataBinding {
  protected ArrayList<Type> mAllFilterList;

  protected FilterPanelListener.FilterChipListener mFilterChipClickListener;

  protected Type mFilterChip;

  /**
   * A boxed Integer, so it can hold null where an int could not.
   */
  protected Integer mPosition;

  public final LinearLayout chipContainer;

  public final TextView chipTitle;

  /**
   * Both views come from the subclass constructor and are fixed for the binding's life.
   */
  protected FilterChipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chipContainer, TextView chipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipContainer = chipContainer;
    this.chipTitle = chipTitle;
  }

  public abstract void setAllFilterList(ArrayList<Type> allFilterList);

  public abstract void setFilterChipClickListener(
      FilterPanelListener.FilterChipListener filterChipClickListener);

  public abstract void setFilterChip(Type filterChip);

  public abstract void setPosition(Integer position);
}
