/*
 * Abstract binding holding the views of an item summary: a button, a layout, two images and three
 * text views. The protected constructor stores each view in a public final field. It has no
 * variables and no binding logic, leaving both to a subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSummaryBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView removeImage;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView headerText;

  /**
   * The parameter order differs from the field order, with headerText last. The two ImageView and
   * three TextView parameters can be swapped without a compile error, so callers must match
   * positions exactly.
   */
  protected ItemSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ConstraintLayout itemLayout, ImageView removeImage,
      ImageView thumbnailImage, TextView titleText, TextView subtitleText, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.itemLayout = itemLayout;
    this.removeImage = removeImage;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerText = headerText;
  }
}
