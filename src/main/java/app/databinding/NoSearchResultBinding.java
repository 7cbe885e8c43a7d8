/*
 * Holds the views of a no-results screen: two recommendation components, three included layout
 * bindings, a scroll view and the root. It also has nullable slots for a recommendation listener
 * and a NoSearchResultVM. The constructor stores each reference once, in parameter order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;
import com.selravik.tortalio.ksa.view.search.view.NoSearchResultVM;

import app.click.RecommendationListener;

public abstract class NoSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final RecommendationComponentView bottomRecommendation;

  /**
   * These three fields hold bindings of included layouts rather than views, so their own views are
   * reached through them.
   */
  @NonNull
  public final InstantSearchProductBinding emptyStateView;

  @NonNull
  public final LayoutOtherSearchesBinding errorStateView;

  @NonNull
  public final ChipGroupBinding loadingView;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @Nullable
  protected RecommendationListener recommendationClickListener;

  @Nullable
  protected NoSearchResultVM noSearchResultVm;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecommendationComponentView topRecommendation;

  /**
   * Both RecommendationComponentView arguments share a type, so swapping top and bottom still
   * compiles; argument order alone decides which field each one fills.
   */
  protected NoSearchResultBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ConstraintLayout rootLayout,
      final RecommendationComponentView topRecommendation,
      final RecommendationComponentView bottomRecommendation,
      final InstantSearchProductBinding emptyStateView,
      final LayoutOtherSearchesBinding errorStateView, final ChipGroupBinding loadingView,
      final NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.topRecommendation = topRecommendation;
    this.bottomRecommendation = bottomRecommendation;
    this.emptyStateView = emptyStateView;
    this.errorStateView = errorStateView;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
  }

  public abstract void setRecommendationClickListener(
      @Nullable RecommendationListener recommendationClickListener);
}
