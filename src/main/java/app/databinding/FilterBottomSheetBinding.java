/*
 * Abstract data-binding holder for a filter bottom sheet. Its constructor receives the header,
 * footer, icon, item list, title, subtitle and divider views from a subclass and keeps each as a
 * public final field. It declares setters for a filter click listener and a Type, and keeps
 * protected fields of those types for concrete subclasses to implement against.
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

public abstract class FilterBottomSheetBinding extends ViewDataBinding {
  public final ConstraintLayout headerLayout;

  public final ConstraintLayout footerLayout;

  public final ImageView iconView;

  public final RecyclerView itemList;

  public final TextView titleText;

  public final TextView subtitleText;

  public final View divider;

  protected FilterTypeListener mFilterItemClickListener;

  protected Type mType;

  protected FilterBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, ConstraintLayout footerLayout, ImageView iconView,
      RecyclerView itemList, TextView titleText, TextView subtitleText, View divider) {
    // The binding component, root view and count of observed fields go to ViewDataBinding first;
    // only then are the supplied views stored, with no lookup done here.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.iconView = iconView;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  public abstract void setFilterItemClickListener(FilterTypeListener filterItemClickListener);

  public abstract void setType(Type type);
}
