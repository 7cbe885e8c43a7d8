/*
 * Abstract binding base for a visual catalog screen layout. It keeps final references to the
 * screen's views, including two nested bindings, and holds a ProductListingViewModel plus two
 * banner listeners. The constructor only stores the references it is given, so all view setup,
 * adapters and listener wiring happen in an implementing subclass or in the code that owns the
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import catalog.callbacks.HomeScreenListener;
import catalog.callbacks.VisualCatalogBannerVisibilityListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selravik.tortalio.ksa.view.ShimmerLayout;
import com.selravik.tortalio.ksa.view.plp.ProductListingViewModel;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationScrollBarView;

public abstract class VisualCatalogBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout coordinator;

  public final ImageView headerImage;

  /**
   * Typed as ChipGroupBinding rather than as a View, so its own views and variables are reached
   * through that nested binding.
   */
  public final ChipGroupBinding bannerLayout;

  public final View overlay;

  public final LinearLayout topContainer;

  public final LinearLayout bottomContainer;

  public final View dividerView;

  /**
   * Also a nested binding, of type PlpTitleBinding, reached the same way.
   */
  public final PlpTitleBinding filterBar;

  public final LinearLayout toolbarContainer;

  public final NestedScrollView scrollView;

  public final RelativeLayout emptyState;

  /**
   * Neither this nor the other two RecyclerView fields gets an adapter or a layout manager in this
   * class.
   */
  public final RecyclerView productList;

  public final RelativeLayout loadingLayout;

  public final RelativeLayout errorLayout;

  public final RecyclerView categoryList;

  public final RecyclerView rvFilterChips;

  public final RecommendationScrollBarView scrollBar;

  public final ShimmerLayout shimmerLayout;

  public final ShimmerLayout secondaryShimmer;

  public final Space spacer;

  /**
   * Two SwitchCompat references; this class attaches no checked-change listener to either.
   */
  public final SwitchCompat toggleSwitch;

  public final SwitchCompat compactToggle;

  public final TextView titleText;

  public final View footerDivider;

  public final TextView subtitleText;

  public final TextView captionText;

  /**
   * Protected, so the subclass can read it while binding; no setter for it is declared in this
   * class.
   */
  protected ProductListingViewModel plpModel;

  /**
   * Both listener fields are protected and start as null.
   */
  protected VisualCatalogBannerVisibilityListener bannerVisibilityListener;

  protected HomeScreenListener.VisualCatalogBannerListener bannerClickListener;

  /**
   * Several parameters share a type, such as the LinearLayout, RelativeLayout, RecyclerView and
   * TextView ones, so they must be passed in the declared order, because the compiler cannot catch
   * a swap among them.
   */
  protected VisualCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator,
      ImageView headerImage, ChipGroupBinding bannerLayout, View overlay,
      LinearLayout topContainer, LinearLayout bottomContainer, View dividerView,
      PlpTitleBinding filterBar, LinearLayout toolbarContainer, NestedScrollView scrollView,
      RelativeLayout emptyState, RecyclerView productList, RelativeLayout loadingLayout,
      RelativeLayout errorLayout, RecyclerView categoryList, RecyclerView rvFilterChips,
      RecommendationScrollBarView scrollBar, ShimmerLayout shimmerLayout,
      ShimmerLayout secondaryShimmer, Space spacer, SwitchCompat toggleSwitch,
      SwitchCompat compactToggle, TextView titleText, View footerDivider, TextView subtitleText,
      TextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.headerImage = headerImage;
    this.bannerLayout = bannerLayout;
    this.overlay = overlay;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.dividerView = dividerView;
    this.filterBar = filterBar;
    this.toolbarContainer = toolbarContainer;
    this.scrollView = scrollView;
    this.emptyState = emptyState;
    this.productList = productList;
    this.loadingLayout = loadingLayout;
    this.errorLayout = errorLayout;
    this.categoryList = categoryList;
    this.rvFilterChips = rvFilterChips;
    this.scrollBar = scrollBar;
    this.shimmerLayout = shimmerLayout;
    this.secondaryShimmer = secondaryShimmer;
    this.spacer = spacer;
    this.toggleSwitch = toggleSwitch;
    this.compactToggle = compactToggle;
    this.titleText = titleText;
    this.footerDivider = footerDivider;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
  }

  /**
   * Only the two banner listeners have abstract setters here; the view model field has none.
   */
  public abstract void setVisualCatalogBannerVisibilityListener(
      VisualCatalogBannerVisibilityListener visualCatalogBannerVisibilityListener);

  public abstract void setVisualCatalogBannerClickListener(
      HomeScreenListener.VisualCatalogBannerListener visualCatalogBannerClickListener);
}
