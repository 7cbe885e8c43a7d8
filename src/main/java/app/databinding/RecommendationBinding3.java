/*
 * Abstract binding base for a recommendation block. It keeps a RecommendationComponentView and a
 * LinearLayout container and holds the combination product, the recommendations response, a click
 * listener and a visibility flag. An implementing subclass binds them through four abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.click.RecommendationListener;
import com.selravik.base.products.model.RecommendationsResponse;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;
import com.selravik.shared.cart.model.localcombination.CombinationProduct;

public abstract class RecommendationBinding3 extends ViewDataBinding {
  public final RecommendationComponentView recommendationView;

  public final LinearLayout container;

  protected CombinationProduct mCombinationProduct;

  protected RecommendationsResponse mRecommendationResponse;

  protected RecommendationListener mRecommendationClickListener;

  /**
   * A primitive boolean, so it starts as false rather than null, unlike the object fields.
   */
  protected boolean mIsVisible;

  /**
   * Only assigns the two views; no view is configured here.
   */
  protected RecommendationBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecommendationComponentView recommendationView, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recommendationView = recommendationView;
    this.container = container;
  }

  public abstract void setCombinationProduct(CombinationProduct combinationProduct);

  public abstract void setRecommendationResponse(
      RecommendationsResponse recommendationResponse);

  public abstract void setRecommendationClickListener(
      RecommendationListener recommendationClickListener);

  public abstract void setIsVisible(boolean isVisible);
}
