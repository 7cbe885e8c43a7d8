/*
 * Abstract base holding a thumbnail image and a rating bar, with three bindable variables (a
 * Review, a ReviewListener and a position), each set through an abstract setter that a subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.reviewRating.Review;
import app.category.ReviewListener;

public abstract class ReviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final RatingBar ratingBar;

  @Bindable
  protected Review mReviewData;

  @Bindable
  protected ReviewListener mListener;

  @Bindable
  protected Integer mPosition;

  protected ReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, RatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.ratingBar = ratingBar;
  }

  public abstract void setReviewData(@Nullable Review reviewData);

  public abstract void setListener(@Nullable ReviewListener listener);

  public abstract void setPosition(@Nullable Integer position);
}
