/*
 * Declares the views of a filter panel entry (two layouts, an icon, a list, title and count texts
 * and a divider) plus the Type it shows and the listener for its items. Both fields start null and
 * are written only by a subclass's setter implementations. The constructor passes the binding
 * component, root and slot count to ViewDataBinding and keeps each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.filter.FilterPanelListener.FilterTypeListener;

import com.selravik.shared.browse.model.Type;

/**
 * Filter panel entry bound to a Type and a FilterTypeListener, each through its own setter.
 */
public abstract class FilterMultiTypeLayoutBinding extends ViewDataBinding {
  public final ConstraintLayout contentLayout;

  public final ConstraintLayout headerLayout;

  public final ImageView imageView;

  public final RecyclerView filterList;

  public final TextView titleText;

  public final TextView countText;

  public final View divider;

  protected Type mType;

  protected FilterTypeListener mFilterItemClickListener;

  /**
   * contentLayout and headerLayout are both ConstraintLayout, so swapping them still compiles but
   * binds the wrong view.
   */
  protected FilterMultiTypeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ConstraintLayout headerLayout, ImageView imageView,
      RecyclerView filterList, TextView titleText, TextView countText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.filterList = filterList;
    // titleText and countText are both TextView, so swapping them also compiles silently, as with
    // the two layouts.
    this.titleText = titleText;
    this.countText = countText;
    this.divider = divider;
  }

  /**
   * Nothing at this level assigns mType, so this implementation decides when the field is set.
   */
  public abstract void setType(Type type);

  public abstract void setFilterItemClickListener(
      FilterTypeListener filterItemClickListener);
}
