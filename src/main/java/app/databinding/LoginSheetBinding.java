/*
 * Abstract base for a sheet split into header, body and footer LinearLayouts around title,
 * subtitle and close TextViews, a RecyclerView and two ConstraintLayouts. Every view is a public
 * final field taken in constructor order from a subclass. The open state and a
 * MultiItemWishListListener are declared through abstract setters that a subclass implements to
 * fill the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MultiItemWishListListener;

public abstract class LoginSheetBinding extends ViewDataBinding {
  public final LinearLayout header;

  public final LinearLayout body;

  public final TextView title;

  public final LinearLayout footer;

  public final ConstraintLayout container;

  public final TextView subtitle;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootLayout;

  public final TextView closeText;

  /**
   * Boxed Boolean, so the open state can be null before setIsLoginSheetOpen is called.
   */
  protected Boolean mIsLoginSheetOpen;

  protected MultiItemWishListListener mListener;

  /**
   * The subclass must pass views in exactly this parameter order; swapping two of the same type
   * would still compile.
   */
  protected LoginSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout header, LinearLayout body, TextView title, LinearLayout footer,
      ConstraintLayout container, TextView subtitle, RecyclerView recyclerView,
      ConstraintLayout rootLayout, TextView closeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.body = body;
    this.title = title;
    this.footer = footer;
    this.container = container;
    this.subtitle = subtitle;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.closeText = closeText;
  }

  public abstract void setIsLoginSheetOpen(Boolean isLoginSheetOpen);

  public abstract void setListener(MultiItemWishListListener listener);
}
