package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selravik.shared.cart.model.localcombination.CombinationProduct;

import ui.callbacks.StoreActionListener.CheckedChangeListener;

/**
 * Base binding for a combination product row with three variables: the product, the selection
 * listener and the discontinued flag.
 */
public abstract class CombinationProductBinding extends ViewDataBinding {
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceUnitText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView titleText;

  /**
   * Null until setCombinationProduct is called.
   */
  @Nullable
  protected CombinationProduct combinationProduct;

  @NonNull
  public final TextView noteText;

  @Nullable
  protected CheckedChangeListener selectionListener;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Boxed, so null is distinct from false. Stays null until setDiscontinued is called.
   */
  @Nullable
  protected Boolean discontinued;

  @NonNull
  public final TextView oldPriceText;

  /**
   * Twenty-three views follow the three common arguments: twelve TextViews and six ImageViews
   * among them. A subclass passing them out of this order compiles but binds the wrong views.
   */
  protected CombinationProductBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final Barrier topBarrier, final Barrier bottomBarrier,
      final CheckBox selectCheckBox, final ConstraintLayout rootLayout, final View divider,
      final ImageView image1, final ImageView image2, final ImageView image3,
      final ImageView image4, final ImageView image5, final ImageView image6,
      final TextView priceText, final TextView priceUnitText, final TextView infoText,
      final TextView labelText, final TextView stockText, final TextView tagText,
      final TextView titleText, final TextView noteText, final TextView badgeText,
      final TextView extraText, final TextView subtitleText, final TextView oldPriceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBarrier = topBarrier;
    this.bottomBarrier = bottomBarrier;
    this.selectCheckBox = selectCheckBox;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.priceText = priceText;
    this.priceUnitText = priceUnitText;
    this.infoText = infoText;
    this.labelText = labelText;
    this.stockText = stockText;
    this.tagText = tagText;
    this.titleText = titleText;
    this.noteText = noteText;
    this.badgeText = badgeText;
    this.extraText = extraText;
    this.subtitleText = subtitleText;
    this.oldPriceText = oldPriceText;
  }

  public abstract void setCombinationProduct(@Nullable CombinationProduct combinationProduct);

  /**
   * Sets selectionListener. The setter name differs from the field name.
   */
  public abstract void setListener(@Nullable CheckedChangeListener selectionListener);

  public abstract void setDiscontinued(@Nullable Boolean discontinued);
}
