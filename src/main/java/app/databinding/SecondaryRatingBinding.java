/*
 * Abstract binding base for a secondary rating row. It keeps its container and rating TextView and
 * holds SecondaryRatingData, which an abstract setter receives.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.reviewRating.SecondaryRatingData;

public abstract class SecondaryRatingBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView ratingText;

  /**
   * Protected, so the subclass can read it while binding; it starts as null.
   */
  protected SecondaryRatingData mRatingData;

  protected SecondaryRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView ratingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ratingText = ratingText;
  }

  public abstract void setSecondaryRatingData(SecondaryRatingData secondaryRatingData);
}
