/*
 * Holds the title view of a home-screen component and three bindable values: the component, a
 * child component and a click listener. Each value is set through its own abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.homescreen.listener.HomeScreenClickListener;
import com.selravik.homescreen.ChildComponent;
import com.selravik.homescreen.HomeScreenComponent;

public abstract class HomeComponentBinding4 extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @Bindable
  protected HomeScreenComponent mHomeComponent;

  @Bindable
  protected ChildComponent mChildComponent;

  @Bindable
  protected HomeScreenClickListener mClickListener;

  /**
   * Only the title view is captured; no other view of the layout is exposed as a field.
   */
  protected HomeComponentBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setHomeComponent(@Nullable HomeScreenComponent homeComponent);

  public abstract void setChildComponent(@Nullable ChildComponent childComponent);

  public abstract void setClickListener(@Nullable HomeScreenClickListener clickListener);
}
