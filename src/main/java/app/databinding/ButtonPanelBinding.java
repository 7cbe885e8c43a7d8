/*
 * Abstract data-binding base that keeps six final view references, all set once by its constructor
 * from a subclass and exposed as public fields with no variables or setters of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_filter_product (filter panel with price, multi- and single-selection
 * sections and an apply button); FilterBinding and PriceFilterBinding bind its two variants.
 */
public abstract class ButtonPanelBinding extends ViewDataBinding {
  public final Button btnApply;

  public final AppCompatImageView imgBack;

  public final LinearLayout multiSelectioContainer;

  public final LinearLayout priceContainer;

  public final RelativeLayout rlTop;

  public final LinearLayout singleContainer;

  /**
   * The three LinearLayout arguments share a type, so passing multiSelectioContainer,
   * priceContainer and singleContainer in the wrong order still compiles but wires the wrong
   * container.
   */
  protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnApply, AppCompatImageView imgBack, LinearLayout multiSelectioContainer,
      LinearLayout priceContainer, RelativeLayout rlTop, LinearLayout singleContainer) {
    // The component, root and local field count go straight to ViewDataBinding, which Java
    // requires to run before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.imgBack = imgBack;
    this.multiSelectioContainer = multiSelectioContainer;
    this.priceContainer = priceContainer;
    this.rlTop = rlTop;
    this.singleContainer = singleContainer;
  }
}
