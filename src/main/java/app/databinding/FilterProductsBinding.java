/*
 * Abstract binding base for a filter panel layout. It keeps final references to the panel's ten
 * views and holds the panel listener and a FilterProductsVM for an implementing subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.browse.filter.FilterPanelListener;
import com.selravik.tortalio.ksa.view.plp.FilterProductsVM;

public abstract class FilterProductsBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final Button applyButton;

  public final ConstraintLayout sortContainer;

  public final ConstraintLayout filterContainer;

  public final Guideline guideline;

  public final ImageView iconImage;

  public final LinearLayout chipContainer;

  public final NestedScrollView scrollView;

  public final TextView titleText;

  public final View divider;

  /**
   * Protected, so the implementing subclass can read it when it wires clicks.
   */
  protected FilterPanelListener mFilterClickListener;

  /**
   * Starts as null; no setter for it is declared in this class.
   */
  protected FilterProductsVM mFilterModel;

  /**
   * The constructor only assigns references in the given order and configures no view. The three
   * ConstraintLayout parameters share a type, so they must be passed in the right order, because
   * the compiler cannot catch a swap among them.
   */
  protected FilterProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Button applyButton, ConstraintLayout sortContainer,
      ConstraintLayout filterContainer, Guideline guideline, ImageView iconImage,
      LinearLayout chipContainer, NestedScrollView scrollView, TextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.applyButton = applyButton;
    this.sortContainer = sortContainer;
    this.filterContainer = filterContainer;
    this.guideline = guideline;
    this.iconImage = iconImage;
    this.chipContainer = chipContainer;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.divider = divider;
  }

  public abstract void setFilterClickListener(FilterPanelListener filterClickListener);
}
