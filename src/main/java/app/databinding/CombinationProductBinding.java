/*
 * Holds direct references to the views of a combination product row, plus a product, a selection
 * listener and a discontinued flag that go with it. The constructor receives every view once, in a
 * fixed positional order, and stores each in a final field that cannot change afterwards. The
 * three protected variables start null and have abstract setters declared at the end of the class.
 */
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

public abstract class CombinationProductBinding extends ViewDataBinding {
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ImageView detailIcon;

  @NonNull
  public final ImageView onlineStatusIcon;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ImageView extraIcon;

  @NonNull
  public final ImageView storeIcon;

  @NonNull
  public final ImageView discontinuedIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView discontinuedText;

  @NonNull
  public final TextView onlineStatusText;

  @NonNull
  public final TextView aisleText;

  @NonNull
  public final TextView aisleLabel;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView locationLabel;

  /**
   * The product for the row; it is nullable, so any reader must cope with no product being set.
   */
  @Nullable
  protected CombinationProduct mCombinationProduct;

  @NonNull
  public final TextView wishlistView;

  @Nullable
  protected CheckedChangeListener mListener;

  @NonNull
  public final TextView articleNumberText;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView secondaryPriceText;

  /**
   * Boxed Boolean, so it has three states: true, false, and null when unset; unboxing it without a
   * null check would throw NullPointerException.
   */
  @Nullable
  protected Boolean mDiscontinued;

  @NonNull
  public final TextView storeLabelText;

  /**
   * Views are matched to fields by argument position, and several parameter names differ from the
   * field they fill: image1 goes to discontinuedIcon, image4 to productImage, priceUnitText to
   * discontinuedText and oldPriceText to storeLabelText. Callers must follow the parameter order,
   * not the field names.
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
    // Java requires this call first, so the parent takes the binding component, root view and
    // local field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.topBarrier = topBarrier;
    this.bottomBarrier = bottomBarrier;
    this.selectCheckBox = selectCheckBox;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.discontinuedIcon = image1;
    this.storeIcon = image2;
    this.extraIcon = image3;
    this.productImage = image4;
    this.onlineStatusIcon = image5;
    this.detailIcon = image6;
    this.priceText = priceText;
    this.discontinuedText = priceUnitText;
    this.onlineStatusText = infoText;
    this.aisleText = labelText;
    this.aisleLabel = stockText;
    this.locationText = tagText;
    this.locationLabel = titleText;
    this.wishlistView = noteText;
    this.articleNumberText = badgeText;
    this.productNameText = extraText;
    this.secondaryPriceText = subtitleText;
    this.storeLabelText = oldPriceText;
  }

  public abstract void setCombinationProduct(@Nullable CombinationProduct combinationProduct);

  /**
   * Sets mListener.
   */
  public abstract void setListener(@Nullable CheckedChangeListener selectionListener);

  /**
   * Takes a boxed Boolean so null can be passed as well as true or false.
   */
  public abstract void setDiscontinued(@Nullable Boolean discontinued);
}
