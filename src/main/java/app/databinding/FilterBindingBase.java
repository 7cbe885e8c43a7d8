/*
 * Abstract data-binding holder for a filter layout with an action button, an action icon and four
 * nested layouts. It declares no bindable variables, so it only gives typed access to those views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FilterBindingBase extends ViewDataBinding {

  @NonNull
  public final Button actionButton;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  /**
   * Initialises ViewDataBinding with the component, root and local field count first, then stores
   * each view in the order it is passed.
   */
  protected FilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, AppCompatImageView actionIcon, LinearLayout firstLayout,
      LinearLayout secondLayout, RelativeLayout thirdLayout, LinearLayout fourthLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.actionIcon = actionIcon;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
  }
}
