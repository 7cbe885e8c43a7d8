/*
 * Holds a ComposeView, an icon and two RelativeLayouts from its layout, plus a click listener and
 * a view model that are set through abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import checkout2.OrderFragmentListener;

import com.selravik.tortalio.ksa.view.ots.orderlist.OrderListVM;

public abstract class OrderListBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout secondContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RelativeLayout firstContainer;

  protected OrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, ImageView iconImage, RelativeLayout firstContainer,
      RelativeLayout secondContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // The two RelativeLayouts are positional, so swapping firstContainer and secondContainer
    // compiles and binds each to the other's view.
    this.composeView = composeView;
    this.iconImage = iconImage;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
  }

  /**
   * The setter is spelled setClicklistener while its field is mClicklistener. Both fields start
   * null.
   */
  public abstract void setClicklistener(@Nullable OrderFragmentListener clicklistener);

  /**
   * Abstract; how the model reaches the views is left to the implementing class.
   */
  public abstract void setViewModel(@Nullable OrderListVM viewModel);

  @Nullable
  protected OrderFragmentListener mClicklistener;

  @Nullable
  protected OrderListVM mViewModel;
}
