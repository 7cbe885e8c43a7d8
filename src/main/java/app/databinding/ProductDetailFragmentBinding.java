package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selravik.base.products.model.RecommendationsResponse;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.products.model.StockAvailabilityResponse;
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView;
import com.selravik.tortalio.ksa.view.pip.view.ProductDetailScrollBarView;
import com.selravik.tortalio.ksa.view.pip.view.QuantityButtonView;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;

import app.category.ProductDetailListener;
import app.category.SeeMoreListener;
import app.category.ToolbarListener;
import app.click.RecommendationListener;

/**
 * Binding of R.layout.fragment_product_detail_home, the product detail page: the image pager and
 * its scroll bar, name, description, price and rating (which opens the reviews) of the loaded
 * item, its colours and the other-options entry, the add-to-bag bar (the wish-list heart, which
 * opens the wish-list sheet, and the add-to-bag and quantity buttons, through
 * setBottomButtonView), the more-detail section (included layout_more_detail_fragment), five
 * recommendation rows and the loading bar, and the store stock section (status row, its details
 * with the notify-me and change-store buttons, through setProductStockStatus), and in place of the
 * page the no-result, discontinued and error views. Views of the base binding that this layout
 * does not hold stay null.
 */
public class ProductDetailFragmentBinding extends ProductDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 9 holds the more-detail section, bound into slot 17.
    sIncludes = new ViewDataBinding.IncludedLayouts(21);
    sIncludes.setIncludes(9, new String[]{"layout_more_detail_fragment"}, new int[]{17},
        new int[]{R.layout.layout_more_detail_fragment});
    sViewsWithIds = null;
  }

  /**
   * Bits: 0x1 the item, 0x2 the progress flag, 0x4 the recommendations, 0x8 the details flag (the
   * four observed fields), 0x10 the view model, 0x20 the click listener, 0x40 the image click
   * listener, 0x80 the recommendation listeners, 0x100 a full pass, 0x200 the store stock answer
   * and 0x400 the stock details flag (observed fields 4 and 5), 0x800 the reviews (observed field 6),
   * 0x1000 the no-result flag, 0x2000 the discontinued flag and 0x4000 the error flag (observed
   * fields 7 to 9).
   */
  private long dirtyFlags = -1L;

  /** The item's colours (each opens that variant) and the entry of the other-options screen. */
  private final RecyclerView colourOptions;
  private final TextView otherOptions;
  // The store stock section, found by id.
  private final TextView storePurchaseTitle;
  private final ConstraintLayout stockStatusContainer;
  private final ImageView stockStatusIcon;
  private final TextView stockStatusText;
  private final LinearLayout stockDetails;
  private final TextView productLocation;
  private final ConstraintLayout artStockContainer;
  private final TextView artName;
  private final TextView artDescription;
  private final TextView artNumber;
  private final TextView artAisle;
  private final TextView artAisleValue;
  private final TextView artBin;
  private final TextView artBinValue;
  private final LinearLayout childProducts;
  private final TextView contactStaff;
  private final ConstraintLayout stockDetailsButtons;
  private final View notifyMeButton;
  private final View changeStoreButton;
  private final TextView buyableCncText;
  // The views shown in place of the page, and the add-to-bag bar that shows with the page.
  private final TextView noResultView;
  private final TextView discontinuedView;
  private final ConstraintLayout errorView;
  private final ImageView errorIcon;
  private final TextView errorTitle;
  private final TextView errorDescription;
  private final View networkSettingButton;
  private final ConstraintLayout addToBagBar;

  public ProductDetailFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private ProductDetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 observed fields: 0 the item LiveData, 1 showProgressBar, 2 the recommendations LiveData,
    // 3 showProductDetails, 4 the store stock LiveData, 5 showStockDetailView, 6 the reviews LiveData,
    // 7 showNoResultFoundView, 8 showDiscontinuedProductView, 9 showErrorView.
    super(bindingComponent, root, 10,
        null, null, (AnimatedRoundedButtonView) bindings[15], null, null, null,
        (QuantityButtonView) bindings[16], null, null, null, null, null,
        (ConstraintLayout) bindings[8], null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, (RecommendationComponentView) bindings[10],
        (RecommendationComponentView) bindings[11], (RecommendationComponentView) bindings[12],
        (RecommendationComponentView) bindings[13], (RecommendationComponentView) bindings[14],
        null, null, null, null, null, null, null, null, null, null, null,
        (ProductDetailScrollBarView) bindings[3], null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, (LayoutMoreDetailFragmentBinding) bindings[17], null,
        (ProgressBar) bindings[18], (RatingBar) bindings[7], null, null, null, null,
        (NestedScrollView) bindings[1], null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, (TextView) bindings[5], null,
        null, (TextView) bindings[4], null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, (TextView) bindings[6], null,
        null, null, (ViewPager2) bindings[2]);
    colourOptions = (RecyclerView) bindings[19];
    otherOptions = (TextView) bindings[20];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[9]).setTag(null);
    for (int i = 1; i < 21; i++) {
      if (i != 9 && i != 17 && bindings[i] instanceof View) {
        ((View) bindings[i]).setTag(null);
      }
    }
    storePurchaseTitle = root.findViewById(R.id.tv_store_purchase_title);
    stockStatusContainer = root.findViewById(R.id.cl_stock_status);
    stockStatusIcon = root.findViewById(R.id.iv_stock_status);
    stockStatusText = root.findViewById(R.id.tv_stock_status);
    stockDetails = root.findViewById(R.id.ll_stock_details);
    productLocation = root.findViewById(R.id.tv_product_location);
    artStockContainer = root.findViewById(R.id.cl_art_stock);
    artName = root.findViewById(R.id.tv_art_name);
    artDescription = root.findViewById(R.id.tv_art_description);
    artNumber = root.findViewById(R.id.tv_art_number);
    artAisle = root.findViewById(R.id.tv_art_aisle);
    artAisleValue = root.findViewById(R.id.tv_art_aisle_value);
    artBin = root.findViewById(R.id.tv_art_bin);
    artBinValue = root.findViewById(R.id.tv_art_bin_value);
    childProducts = root.findViewById(R.id.ll_child_products);
    contactStaff = root.findViewById(R.id.tv_contact_staff);
    stockDetailsButtons = root.findViewById(R.id.cl_stock_details);
    notifyMeButton = root.findViewById(R.id.btn_notify_me);
    changeStoreButton = root.findViewById(R.id.tv_change_store);
    buyableCncText = root.findViewById(R.id.tv_buyable_cnc);
    noResultView = root.findViewById(R.id.tv_no_result_found);
    discontinuedView = root.findViewById(R.id.tv_discontinued_product);
    errorView = root.findViewById(R.id.cl_error_view);
    errorIcon = root.findViewById(R.id.iv_error_icon);
    errorTitle = root.findViewById(R.id.tv_error_title);
    errorDescription = root.findViewById(R.id.tv_error_description);
    networkSettingButton = root.findViewById(R.id.btn_network_setting);
    addToBagBar = root.findViewById(R.id.ll_add_to_bag_bar);
    setContainedBinding(this.productDetailStockBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x100L;
    }
    productDetailStockBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return productDetailStockBinding.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 184 is the view model and 32 the click listener, as in the other product detail bindings.
    if (184 == variableId) {
      setViewModel((ProductDetailHomeVM) variable);
    } else if (32 == variableId) {
      setClickListener((ProductDetailListener) variable);
    } else if (BR.fragmentTransitionListener == variableId) {
      setFragmentTransitionListener((ProductDetailListener.ProductInfoListener) variable);
    } else if (BR.recommendationClickListener == variableId) {
      setRecommendationClickListener((RecommendationListener) variable);
    } else if (BR.seeMoreClickListener == variableId) {
      setSeeMoreClickListener((SeeMoreListener) variable);
    } else if (BR.toolbarIconsVisibilityListener == variableId) {
      setToolbarIconsVisibilityListener((ToolbarListener) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setViewModel(@Nullable ProductDetailHomeVM viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable ProductDetailListener clickListener) {
    this.mClickListener = clickListener;
    markDirty(0x20L);
  }

  @Override
  public void setFragmentTransitionListener(
      @Nullable ProductDetailListener.ProductInfoListener fragmentTransitionListener) {
    this.mFragmentTransitionListener = fragmentTransitionListener;
    markDirty(0x40L);
  }

  @Override
  public void setRecommendationClickListener(@Nullable RecommendationListener recommendationClickListener) {
    this.mRecommendationClickListener = recommendationClickListener;
    markDirty(0x80L);
  }

  @Override
  public void setSeeMoreClickListener(@Nullable SeeMoreListener seeMoreClickListener) {
    this.mSeeMoreClickListener = seeMoreClickListener;
    markDirty(0x80L);
  }

  /**
   * The toolbar listener is held for the screen; the add-to-bag bar, once the item binds, shows the
   * product's name through it while the name is scrolled out of view.
   */
  @Override
  public void setToolbarIconsVisibilityListener(@Nullable ToolbarListener toolbarIconsVisibilityListener) {
    this.mToolbarIconsVisibilityListener = toolbarIconsVisibilityListener;
    markDirty(0x8000L);
  }

  private void markDirty(long bit) {
    synchronized (this) {
      dirtyFlags |= bit;
    }
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    productDetailStockBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId < 0 || localFieldId > 9) {
      return false;
    }
    synchronized (this) {
      dirtyFlags |= localFieldId < 4 ? 1L << localFieldId : 0x200L << (localFieldId - 4);
    }
    return true;
  }

  /** The rating opens the item's reviews, once the page holds them. */
  private void openReviews() {
    ProductDetailHomeVM viewModel = mViewModel;
    ProductDetailListener.ProductInfoListener listener = mFragmentTransitionListener;
    RetailItemCommunication item = viewModel == null ? null : viewModel.getRetailItemCommunication().getValue();
    ReviewRatingResponse reviews = viewModel == null ? null : viewModel.getReviewRatingResponse().getValue();
    if (listener != null && item != null && reviews != null) {
      listener.onProductReviewClick(item.getItemNo(), reviews);
    }
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    ProductDetailHomeVM viewModel = mViewModel;
    RetailItemCommunication item = null;
    RecommendationsResponse recommendations = null;
    boolean showProgress = false;
    boolean showDetails = false;
    StockAvailabilityResponse stockResponse = null;
    boolean showStockDetails = false;
    ReviewRatingResponse reviews = null;
    boolean showNoResult = false;
    boolean showDiscontinued = false;
    boolean showError = false;
    if (viewModel != null) {
      LiveData<RetailItemCommunication> itemData = viewModel.getRetailItemCommunication();
      updateLiveDataRegistration(0, itemData);
      item = itemData != null ? itemData.getValue() : null;
      ObservableBoolean progress = viewModel.getShowProgressBar();
      updateRegistration(1, progress);
      showProgress = progress != null && progress.get();
      LiveData<RecommendationsResponse> recommendationData = viewModel.getRecommendationResponse();
      updateLiveDataRegistration(2, recommendationData);
      recommendations = recommendationData != null ? recommendationData.getValue() : null;
      ObservableBoolean details = viewModel.getShowProductDetails();
      updateRegistration(3, details);
      showDetails = details != null && details.get();
      LiveData<StockAvailabilityResponse> stockData = viewModel.getStockAvailabilityResponse();
      updateLiveDataRegistration(4, stockData);
      stockResponse = stockData != null ? stockData.getValue() : null;
      ObservableBoolean stockDetailsShown = viewModel.getShowStockDetailView();
      updateRegistration(5, stockDetailsShown);
      showStockDetails = stockDetailsShown != null && stockDetailsShown.get();
      LiveData<ReviewRatingResponse> reviewsData = viewModel.getReviewRatingResponse();
      updateLiveDataRegistration(6, reviewsData);
      reviews = reviewsData != null ? reviewsData.getValue() : null;
      ObservableBoolean noResult = viewModel.getShowNoResultFoundView();
      updateRegistration(7, noResult);
      showNoResult = noResult != null && noResult.get();
      ObservableBoolean discontinued = viewModel.getShowDiscontinuedProductView();
      updateRegistration(8, discontinued);
      showDiscontinued = discontinued != null && discontinued.get();
      ObservableBoolean error = viewModel.getShowErrorView();
      updateRegistration(9, error);
      showError = error != null && error.get();
    }
    // The stars show the average of the item's reviews, once the page holds them.
    if ((flags & 0x910L) != 0) {
      this.ratingBar.setRating(reviews != null ? reviews.getReviewStatistics().getPrimaryRating().getRatingValue() : 0f);
    }
    // The page shows once the details are loaded; the loading bar while a request runs.
    if ((flags & 0x11AL) != 0) {
      this.progressBarHorizontal.setVisibility(showProgress ? View.VISIBLE : View.GONE);
      this.svScrollView.setVisibility(showDetails ? View.VISIBLE : View.INVISIBLE);
    }
    if ((flags & 0x8111L) != 0) {
      TextViewBindingAdapter.setText(this.txtProductTitle, item != null ? item.getProductName() : null);
      ProductDetailBindingAdapterKt.setProductDescription(this.txtProductDescription, item);
      ProductDetailBindingAdapterKt.setProductRegularPrice(this.vwProductPrice, item);
      ProductDetailBindingAdapterKt.setProductImageScrollbar(this.bindingScrollBar, this.viewpagerPDPImages, item);
      // The add-to-bag bar: the heart's picture (filled while the item is in a wish list), the
      // button's state, the quantity button, and the price on the button while the name is
      // scrolled out of view.
      ToolbarListener toolbarListener = mToolbarIconsVisibilityListener;
      if (item != null && toolbarListener != null) {
        ProductDetailBindingAdapterKt.setBottomButtonView(addToBagBar, this.bindingAddToBagButton,
            this.txtProductTitle, this.svScrollView, this.bindingButton, this.ivWishlist, item, toolbarListener);
      }
    }
    ProductDetailListener.ProductInfoListener imageClickListener = mFragmentTransitionListener;
    if ((flags & 0x151L) != 0 && imageClickListener != null) {
      ProductDetailBindingAdapterKt.setProductImages(this.viewpagerPDPImages, item, imageClickListener);
      this.ratingBar.setOnClickListener(v -> openReviews());
    }
    ProductDetailListener clickListener = mClickListener;
    if ((flags & 0x131L) != 0 && clickListener != null) {
      ProductDetailBindingAdapterKt.setClickListenerOnAnimatedButton(this.bindingAddToBagButton, clickListener, item);
      ProductDetailBindingAdapterKt.setProductColourOptionsImages(this.colourOptions, item, clickListener);
      this.otherOptions.setOnClickListener(v -> clickListener.onProductOtherOptionsClick());
      this.otherOptions.setVisibility(item != null && item.isMoreVariants() ? View.VISIBLE : View.GONE);
    }
    // The store stock: its status row (which opens the details, or the store picker while no
    // store is chosen), the details, and the buttons of a product the store does not have.
    if ((flags & 0x331L) != 0 && clickListener != null) {
      ProductDetailBindingAdapterKt.setProductStockStatus(stockStatusText, stockStatusIcon,
          this.ivProductStockStatusArrow, productLocation, artStockContainer, artAisle, artBin, artName,
          artDescription, artNumber, childProducts, stockStatusContainer, item, stockResponse,
          buyableCncText, clickListener, storePurchaseTitle, stockDetailsButtons, artAisleValue,
          artBinValue, contactStaff);
    }
    if ((flags & 0x510L) != 0) {
      stockDetails.setVisibility(showStockDetails ? View.VISIBLE : View.GONE);
    }
    if ((flags & 0x120L) != 0 && clickListener != null) {
      notifyMeButton.setOnClickListener(v -> clickListener.onStoreDetailsClick());
      this.ivWishlist.setOnClickListener(v -> clickListener.onAddToWishlistClick());
      changeStoreButton.setOnClickListener(v -> clickListener.onStoreChangeClick());
      networkSettingButton.setOnClickListener(v -> clickListener.onNetworkSettingButtonClick());
    }
    // An unknown item, one no longer sold, or a failed load shows its view in place of the page
    // (the error view's words follow the connection); the add-to-bag bar shows with the page.
    if ((flags & 0x7118L) != 0) {
      noResultView.setVisibility(showNoResult ? View.VISIBLE : View.GONE);
      discontinuedView.setVisibility(showDiscontinued ? View.VISIBLE : View.GONE);
      errorView.setVisibility(showError ? View.VISIBLE : View.GONE);
      if (showError) {
        ProductDetailBindingAdapterKt.showErrorView(errorView, errorTitle, errorDescription, errorIcon);
      }
      addToBagBar.setVisibility(showDetails ? View.VISIBLE : View.GONE);
    }
    // Five rows: similar products, recently viewed, series, "you may also like" and "goes well
    // with"; each fills itself from the recommendations once a listener is set.
    if ((flags & 0x195L) != 0) {
      RecommendationListener recommendationListener = mRecommendationClickListener;
      SeeMoreListener seeMoreListener = mSeeMoreClickListener;
      ProductDetailBindingAdapterKt.setRecommendedComponent(this.bindingRecommendation1, item,
          RecommendationComponentView.ViewType.SIMILAR_PRODUCT, recommendations, recommendationListener, seeMoreListener);
      ProductDetailBindingAdapterKt.setRecommendedComponent(this.bindingRecommendation2, item,
          RecommendationComponentView.ViewType.RECENTLY_VIEWED, recommendations, recommendationListener, seeMoreListener);
      ProductDetailBindingAdapterKt.setRecommendedComponent(this.bindingRecommendation3, item,
          RecommendationComponentView.ViewType.SERIES, recommendations, recommendationListener, seeMoreListener);
      ProductDetailBindingAdapterKt.setRecommendedComponent(this.bindingRecommendation4, item,
          RecommendationComponentView.ViewType.YOU_MAY_ALSO_LIKE, recommendations, recommendationListener, seeMoreListener);
      ProductDetailBindingAdapterKt.setRecommendedComponent(this.bindingRecommendation5, item,
          RecommendationComponentView.ViewType.GOES_WELL_WITH, recommendations, recommendationListener, seeMoreListener);
    }
    if ((flags & 0x110L) != 0) {
      this.productDetailStockBinding.setViewModel(viewModel);
      // The more-detail section's handlers take the page's scroll view and the block above the
      // section as its parent.
      this.productDetailStockBinding.setNestedScrollView(this.svScrollView);
      this.productDetailStockBinding.setMoreInfoView(this.bindingLayoutVariantDelivery);
    }
    executeBindingsOn(this.productDetailStockBinding);
  }
}
