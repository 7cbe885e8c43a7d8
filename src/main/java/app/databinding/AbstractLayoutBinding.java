/*
 * Holds final references to the views of one layout: a root constraint layout, an image, a
 * fragment container, a relative container and a title text. A subclass constructor hands these in
 * once. The class also declares an abstract listener setter that every concrete subclass must
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import ui.listeners.ProfileClickListener;

public abstract class AbstractLayoutBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;
  /**
   * Protected so that a concrete subclass can keep the listener passed to
   * setLoginActivityClickListener; nothing in this class reads or writes it.
   */
  protected ProfileClickListener.SignUpFlowListener mLoginActivityClickListener;
  public abstract void setLoginActivityClickListener(ProfileClickListener.SignUpFlowListener LoginClickListener);

  public final ImageView iconView;

  public final FragmentContainerView fragmentContainer;

  public final RelativeLayout relativeContainer;

  public final TextView titleText;

  protected AbstractLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout rootLayout
      , ImageView iconView
      , FragmentContainerView fragmentContainer
      , RelativeLayout relativeContainer
      , TextView titleText
      ) {
    // The superclass constructor has to run first, and because the view fields are final, this
    // constructor is the only place they can be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.fragmentContainer = fragmentContainer;
    this.relativeContainer = relativeContainer;
    this.titleText = titleText;
  }

}
