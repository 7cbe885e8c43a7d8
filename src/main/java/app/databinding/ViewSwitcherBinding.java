/*
 * Abstract data-binding holder for a layout built around a ViewSwitcher, with three linear
 * layouts, two icons and two text views. It declares no bindable variables, so it only gives typed
 * access to these eight views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewSwitcherBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ViewSwitcher switcher;

  /**
   * Several parameters share a type, with three LinearLayouts, two ImageViews and two TextViews.
   * Callers must keep the order exactly, because a swap would still compile but map the wrong
   * view.
   */
  protected ViewSwitcherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstLayout, ImageView firstIcon, ImageView secondIcon,
      LinearLayout secondLayout, LinearLayout thirdLayout, TextView firstText, TextView secondText,
      ViewSwitcher switcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.switcher = switcher;
  }
}
