/*
 * Holds typed references to the views of a catalog card: an action button, three icons, a details
 * layout, a spacer and text views for title, subtitle, prices, discount, badge, label and footer.
 * It declares no bindable variables and no abstract setters, so a subclass only has to supply the
 * view references and the data binding plumbing of ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CatalogCardBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * A Space draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView footerText;

  /**
   * All fifteen views are passed in already located and stored once in final fields.
   * _localFieldCount is forwarded unchanged to ViewDataBinding, which sizes its observable slots
   * from it.
   */
  protected CatalogCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ConstraintLayout rootLayout, ImageView iconLeft, ImageView iconRight,
      ImageView iconEnd, LinearLayout detailsLayout, Space spacer, TextView titleText,
      TextView subtitleText, TextView priceText, TextView oldPriceText, TextView discountText,
      TextView badgeText, TextView labelText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.iconEnd = iconEnd;
    this.detailsLayout = detailsLayout;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    this.badgeText = badgeText;
    this.labelText = labelText;
    this.footerText = footerText;
  }
}
