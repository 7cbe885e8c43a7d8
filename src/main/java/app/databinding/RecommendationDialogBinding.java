/*
 * Holds the views of a recommendation dialog: a barrier, title, subtitle and footer texts, an
 * image, an item list and the content layout. It binds a wishlist click listener, an
 * outgoing-animation flag and a RecommendationDialogVM.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.click.WishlistDialogListener;
import com.selravik.tortalio.ksa.view.recommendation.RecommendationDialogVM;

public abstract class RecommendationDialogBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @Bindable
  protected WishlistDialogListener mClickListener;

  /**
   * A boxed Boolean, so the flag is null until setShowOutgoingAnimation is called.
   */
  @Bindable
  protected Boolean mShowOutgoingAnimation;

  /**
   * Unlike the other two bindable values, no setter is declared for it in this class.
   */
  @Bindable
  protected RecommendationDialogVM mViewModel;

  /**
   * Parameters are copied to fields by position, so callers must pass the views in exactly this
   * order, since several share the TextView type.
   */
  protected RecommendationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier,
      TextView titleText,
      ConstraintLayout contentLayout,
      ImageView imageView,
      RecyclerView itemList,
      TextView subtitleText,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.itemList = itemList;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

public abstract void setShowOutgoingAnimation(@Nullable  Boolean showOutgoingAnimation);

  public abstract void setClickListener(@Nullable WishlistDialogListener clickListener);
}
