/*
 * Abstract binding for one home screen component: a titled row with a see-more area, a divider and
 * a RecyclerView. Its variables are the component, the see-more listener and a UiUtil helper.
 * Subclasses implement the setters, while getMainConLay and getComponentList give typed access to
 * the root and the list.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.tortalio.util.UiUtil;

import app.homescreen.listener.HomeScreenClickListener;

public abstract class HomeComponentBinding extends ViewDataBinding {
  protected HomeScreenComponent mHomeComponent;

  /**
   * Its abstract setter is named setSeeMoreListenerComponentTitle, not after the field.
   */
  protected HomeScreenClickListener mSeeMoreListener;

  /**
   * No setter for this variable is declared in this class.
   */
  protected UiUtil mUiUtil;

  public final LinearLayout componentType;

  public final TextView componentTypeTitle;

  public final RecyclerView recyclerview;

  public final RelativeLayout rlComponentTypeSeeMore;

  public final TextView seeMore;

  public final View divider;

  protected HomeComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout componentType, TextView componentTypeTitle, RecyclerView recyclerview,
      RelativeLayout rlComponentTypeSeeMore, TextView seeMore, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentType = componentType;
    this.componentTypeTitle = componentTypeTitle;
    this.recyclerview = recyclerview;
    this.rlComponentTypeSeeMore = rlComponentTypeSeeMore;
    this.seeMore = seeMore;
    this.divider = divider;
  }

  public abstract void setHomeComponent(HomeScreenComponent homeComponent);

  public abstract void setSeeMoreListenerComponentTitle(HomeScreenClickListener seeMoreListener);

  /** The layout's root column, which the home screen sizes and pads per component size. */
  public LinearLayout getMainConLay() {
    // Casts the root on each call. If the layout's root is not a LinearLayout, this throws
    // ClassCastException.
    return (LinearLayout) getRoot();
  }

  /** The horizontal list of the component's children. */
  public RecyclerView getComponentList() {
    // The same reference as the public recyclerview field.
    return recyclerview;
  }
}
