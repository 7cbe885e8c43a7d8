/*
 * Binds a product listing screen to a ProductListingViewModel and two banner listeners. Each
 * observable field or LiveData read from the view model is registered under a local id from 0 to
 * 16, and its change handler sets a matching bit in mDirtyFlags. The three variable setters and
 * invalidateAll set higher bits. executeBindings takes and clears that bit set, rereads only the
 * values whose masks it hits, and turns booleans into VISIBLE or GONE. It then writes those values
 * to the views, hands the view model to the included layouts and finally runs their pending
 * bindings. Flag access is guarded by the binding's own monitor, so a change that arrives during a
 * pass sets fresh bits for a later pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selravik.tortalio.ksa.view.ShimmerLayout;
import com.selravik.tortalio.ksa.view.plp.ProductListingViewModel;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationScrollBarView;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.browse.model.ProductModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home.bindings.HomeViewBindings;
import catalog.callbacks.VisualCatalogBannerVisibilityListener;
import catalog.callbacks.HomeScreenListener;
import catalog.ui.CatalogRecyclerBindings;

/**
 * Most view fields used below (headerImage, subtitleText, bannerLayout, filterBar and others) and
 * the plpModel and listener fields are inherited from VisualCatalogBinding, which receives them
 * through the private constructor's super call.
 */
public class ProductListPageBinding extends VisualCatalogBinding  {

    /**
     * Describes where include tags sit in the 35-view layout; the size must match the view count
     * given to mapBindings in the public constructor.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(35);
    /**
     * Views that have an id but no binding expression, keyed by id, with the slot they take in the
     * bindings array; the private constructor casts them from these slots.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        // The container in slot 4 hosts two included layouts whose bindings are stored in slots 19
        // and 20; names, slots and layout resources are matched by position, so all three arrays
        // must stay in the same order.
        INCLUDES.setIncludes(4, new String[]{"facing_technical_issue_layout", "no_internet_connection_layout"},
                new int[]{19, 20},
                new int[]{R.layout.facing_technical_issue_layout, R.layout.no_internet_connection_layout});
        // The container in slot 5 hosts the includes stored in slots 21 and 22, which the private
        // constructor passes to the superclass as a ChipGroupBinding and a PlpTitleBinding.
        INCLUDES.setIncludes(5, new String[]{"search_result_header", "no_product_found_view_plp"}, new int[]{21, 22},
                new int[]{R.layout.search_result_header, R.layout.no_product_found_view_plp});
        // Slots 18 and 23 to 34 come only from this table, so a view added to the layout with an
        // id must get a slot here that the constructor's casts agree with.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ll_loading, 18);
        VIEW_IDS.put(R.id.switchImgAnchor, 23);
        VIEW_IDS.put(R.id.line, 24);
        VIEW_IDS.put(R.id.appbar_layout, 25);
        VIEW_IDS.put(R.id.clToolbar, 26);
        VIEW_IDS.put(R.id.nestedPlpScrollView, 27);
        VIEW_IDS.put(R.id.llCampaign, 28);
        VIEW_IDS.put(R.id.rvFilterChips, 29);
        VIEW_IDS.put(R.id.scrollBar, 30);
        VIEW_IDS.put(R.id.shimmer, 31);
        VIEW_IDS.put(R.id.shimmer2, 32);
        VIEW_IDS.put(R.id.switch_img, 33);
        VIEW_IDS.put(R.id.rlProductList, 34);
    }

    // one bit per observed field, bound variable and resolved expression branch
    private long mDirtyFlags = -1L;
    /**
     * Root view of the layout, slot 0; it only has its tag cleared and is not otherwise touched by
     * bindings.
     */
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Row shown while the product count is loading; its visibility follows
     * showProductCountLoadingView.
     */
    private final android.widget.RelativeLayout rlProductCountLoading;
    /**
     * Row holding the product count; its visibility follows showProductCountView, together with
     * emptyState and footerDivider.
     */
    private final android.widget.RelativeLayout rlProductCountView;
    /**
     * Included binding from slot 19; it receives the view model and is run at the end of each
     * pass.
     */
    private final app.databinding.PlpViewModelBinding layoutFacingTechnicalIssue;
    /**
     * Included binding from slot 20; besides receiving the view model, its root visibility follows
     * showNoNetworkAvailable.
     */
    private final app.databinding.PlpBinding layoutNoInternetConnection;
    /**
     * Container in slot 5 that hosts the search header and no-product includes.
     */
    private final android.widget.LinearLayout mboundView5;
    /**
     * Description text; its text and visibility both come from the view model's productDes
     * LiveData.
     */
    private final android.widget.TextView tvProductDescription;

    /**
     * mapBindings walks the inflated tree once, collecting the 35 views by binding tag, include
     * entry and VIEW_IDS slot, and the result is handed to the private constructor.
     */
    public ProductListPageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 35, INCLUDES, VIEW_IDS));
    }

    /**
     * Local id 3. Only field id 0, the whole-object notification, sets bit 0x8, which drives the
     * no-internet include's root visibility; any other id returns false and marks nothing.
     */
    private boolean onShowNoNetworkAvailableChanged(ObservableField<Boolean> showNoNetworkAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= (long) 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 0, bit 0x1; a change reruns the 0x180001 block, which sets the filterBar root's
     * visibility.
     */
    private boolean onShowNoProductFoundChanged(ObservableField<Boolean> showNoProductFound, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= (long) 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7, bit 0x80; drives the visibility of rlProductCountLoading.
     */
    private boolean onShowProductCountLoadingViewChanged(ObservableField<Boolean> showProductCountLoadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= (long) 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 16, bit 0x10000; drives the count row, emptyState and footerDivider, and the spacer
     * with the opposite value.
     */
    private boolean onShowProductCountViewChanged(ObservableField<Boolean> showProductCountView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= (long) 65536;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2, bit 0x4; drives toolbarContainer's visibility.
     */
    private boolean onShowProductListChanged(ObservableField<Boolean> showProductList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= (long) 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 9, bit 0x200; shares the 0x188200 block with the visible count, so either change
     * reformats both count captions.
     */
    private boolean onTotalProductCountChanged(MutableLiveData<Integer> totalProductCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= (long) 512;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 15, bit 0x8000; the visible-count half of the count caption.
     */
    private boolean onUiVisibleProductCountChanged(MutableLiveData<Integer> uiVisibleProductCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= (long) 32768;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 8, bit 0x100. This bit lies outside 0x1ffefd and every apply mask, so it changes no
     * view here; returning true still marks the binding pending and schedules a pass, and the
     * included binding updates its own views.
     */
    private boolean onSearchResultHeaderChanged(final app.databinding.ChipGroupBinding SearchResultHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= (long) 256;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1, bit 0x2; like the search header bit, it is outside every mask and only makes the
     * binding pending.
     */
    private boolean onNoProductFoundViewChanged(final app.databinding.PlpTitleBinding NoProductFoundView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= (long) 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 11, bit 0x800; rereads elementId and rebuilds the banner adapter on categoryList.
     */
    private boolean onElementIdChanged(LiveData<String> elementId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= (long) 2048;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6, bit 0x40; drives loadingLayout's visibility.
     */
    private boolean onLoadingChanged(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= (long) 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5, bit 0x20; updates the description text and its visibility.
     */
    private boolean onProductDesChanged(LiveData<String> productDes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= (long) 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 13, bit 0x2000; reloads headerImage and sets its visibility.
     */
    private boolean onProductImageChanged(LiveData<String> productImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= (long) 8192;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 14, bit 0x4000; the LiveData wrapper changed value, so its current ProductModel is
     * reread, registered again under id 12 and pushed to bannerLayout.
     */
    private boolean onProductModelLiveDataChanged(LiveData<ProductModel> productModelLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= (long) 16384;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 12, bit 0x1000; raised by the current ProductModel value itself, registered in
     * executeBindings, and it re-pushes that model to bannerLayout.
     */
    private boolean onProductChanged(ProductModel product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= (long) 4096;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 4, bit 0x10; updates subtitleText's text and visibility.
     */
    private boolean onProductTitleChanged(LiveData<String> productTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= (long) 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 10, bit 0x400; drives bottomContainer's visibility.
     */
    private boolean onShowFilterListChanged(MutableLiveData<Boolean> showFilterList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= (long) 1024;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first it reads view-model values for each dirty mask and moves observer
     * registrations, then it writes the results to views under the same masks. Bits 0x100000
     * (invalidateAll) and 0x80000 (new view model) are in every mask, so either one recomputes
     * everything.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen together under the lock, so a change notified during the
        // rest of this pass sets a fresh bit and is picked up by the next pass instead of being
        // cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied once, so a setter running mid-pass cannot mix old and new
        // values within this pass.
        VisualCatalogBannerVisibilityListener bannerVisibilityListener = this.bannerVisibilityListener;
        HomeScreenListener.VisualCatalogBannerListener bannerClickListener = this.bannerClickListener;
        ProductListingViewModel viewModel = this.plpModel;
        String viewModelGetProductTitleGetValue = null;
        String viewModelSearchedText = null;
        String viewModelGetProductDesGetValue = null;
        String viewModelGetElementIdGetValue = null;
        String viewModelGetProductImageGetValue = null;
        ProductModel viewModelProductModelGetValue = null;
        String androidStringShowingViewModelUiVisibleProductCountGetValueViewModelTotalProductCountGetValue = null;
        String stringShowingViewModelUiVisibleProductCountGetValueViewModelTotalProductCountGetValue = null;
        int viewModelShowNoProductFoundViewVisibleGone = 0;
        int viewModelShowProductListViewVisibleGone = 0;
        int viewModelShowNoNetworkAvailableViewVisibleGone = 0;
        int viewModelIsStringEmptyOrNullProductTitleViewGoneViewVisible = 0;
        int viewModelIsStringEmptyOrNullProductDesViewGoneViewVisible = 0;
        int viewModelIsLoadingViewVisibleGone = 0;
        int viewModelShowProductCountLoadingViewViewVisibleViewGone = 0;
        int viewModelShowFilterListViewVisibleGone = 0;
        int viewModelIsStringEmptyOrNullProductImageViewGoneViewVisible = 0;
        int viewModelShowProductCountViewVisibleGone = 0;
        int bindingSpacerVisibleGone = 0;
        ObservableField<Boolean> viewModelShowNoProductFound = null;
        ObservableField<Boolean> viewModelShowProductList = null;
        ObservableField<Boolean> viewModelShowNoNetworkAvailable = null;
        ObservableField<Boolean> viewModelShowProductCountLoadingView = null;
        ObservableField<Boolean> viewModelShowProductCountView = null;
        ObservableBoolean viewModelIsLoading = null;
        LiveData<String> viewModelProductTitle = null;
        LiveData<String> viewModelProductDes = null;
        LiveData<String> viewModelElementId = null;
        LiveData<String> viewModelGetProductImage = null;
        LiveData<ProductModel> viewModelProductModel = null;
        LiveData<Integer> viewModelTotalProductCount = null;
        LiveData<Integer> viewModelUiVisibleProductCount = null;
        LiveData<Boolean> viewModelShowFilterList = null;
        Integer viewModelTotalProductCountGetValue = null;
        Integer viewModelUiVisibleProductCountGetValue = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelShowNoProductFoundGet = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelShowProductListGet = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelShowNoNetworkAvailableGet = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelShowProductCountLoadingViewGet = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelShowFilterListGetValue = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelShowProductCountViewGet = false;
        boolean viewModelIsLoadingGet = false;
        boolean viewModelIsStringEmptyOrNullGetProductTitle = false;
        boolean viewModelIsStringEmptyOrNullGetProductDes = false;
        boolean viewModelIsStringEmptyOrNullGetProductImage = false;

        // 0x1ffefd covers bits 0 to 20 except 0x2 and 0x100, the two included-binding bits, which
        // need no value read here.
        if ((dirtyFlags & 0x1ffefdL) != 0) {

                // Example mask: 0x180001 is 0x100000 (invalidate) or 0x80000 (view model) or 0x1
                // (showNoProductFound); any of the three reruns this block.
                if ((dirtyFlags & 0x180001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showNoProductFound
                            viewModelShowNoProductFound = viewModel.getShowNoProductFound();
                        }
                        // Moves local id 0's listener to the field just read; when the view model
                        // or its field is null, the old registration is dropped.
                        updateRegistration(0, viewModelShowNoProductFound);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showNoProductFound.get())
                        androidXDatabindingViewDataBindingSafeUnboxViewModelShowNoProductFoundGet = ViewDataBinding.safeUnbox(viewModelShowNoProductFound != null ? viewModelShowNoProductFound.get() : null);
                    if((dirtyFlags & 0x180001L) != 0) {
                        if(androidXDatabindingViewDataBindingSafeUnboxViewModelShowNoProductFoundGet) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }

                        // A null view model, a null field or a null value all unbox to false, so
                        // the filter bar is GONE until the field holds true.
                        viewModelShowNoProductFoundViewVisibleGone = (androidXDatabindingViewDataBindingSafeUnboxViewModelShowNoProductFoundGet) ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x180004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showProductList
                            viewModelShowProductList = viewModel.getShowProductList();
                        }
                        // Registered under id 2, so a later set on this field reaches
                        // onShowProductListChanged.
                        updateRegistration(2, viewModelShowProductList);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showProductList.get())
                        androidXDatabindingViewDataBindingSafeUnboxViewModelShowProductListGet = ViewDataBinding.safeUnbox(viewModelShowProductList != null ? viewModelShowProductList.get() : null);
                    if((dirtyFlags & 0x180004L) != 0) {
                        if(androidXDatabindingViewDataBindingSafeUnboxViewModelShowProductListGet) {
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000L;
                        }
                    }

                        viewModelShowProductListViewVisibleGone = (androidXDatabindingViewDataBindingSafeUnboxViewModelShowProductListGet) ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x180008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showNoNetworkAvailable
                            viewModelShowNoNetworkAvailable = viewModel.getShowNoNetworkAvailable();
                        }
                        // Registered under id 3; this is the only input for the no-internet
                        // include's visibility.
                        updateRegistration(3, viewModelShowNoNetworkAvailable);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showNoNetworkAvailable.get())
                        androidXDatabindingViewDataBindingSafeUnboxViewModelShowNoNetworkAvailableGet = ViewDataBinding.safeUnbox(viewModelShowNoNetworkAvailable != null ? viewModelShowNoNetworkAvailable.get() : null);
                    if((dirtyFlags & 0x180008L) != 0) {
                        if(androidXDatabindingViewDataBindingSafeUnboxViewModelShowNoNetworkAvailableGet) {
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                        }
                    }

                        viewModelShowNoNetworkAvailableViewVisibleGone = (androidXDatabindingViewDataBindingSafeUnboxViewModelShowNoNetworkAvailableGet) ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x180010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.productTitle
                            viewModelProductTitle = viewModel.getProductTitle();
                        }
                        // A LiveData registration only delivers updates once a lifecycle owner is
                        // set, which setLifecycleOwner provides.
                        updateLiveDataRegistration(4, viewModelProductTitle);

                        if (viewModelProductTitle != null) {
                            // read viewModel.productTitle.getValue()
                            viewModelGetProductTitleGetValue = viewModelProductTitle.getValue();
                        }

                        // read !viewModel.isStringEmptyOrNull(viewModel.productTitle.getValue())
                        viewModelIsStringEmptyOrNullGetProductTitle = !(viewModel != null ? viewModel.isStringEmptyOrNull(viewModelGetProductTitleGetValue) : false);
                    if((dirtyFlags & 0x180010L) != 0) {
                        if(viewModelIsStringEmptyOrNullGetProductTitle) {
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000L;
                        }
                    }

                        // With a null view model the check yields !false, so subtitleText is
                        // VISIBLE even though its text is null; with a view model it is VISIBLE
                        // only when isStringEmptyOrNull returns false for the title.
                        viewModelIsStringEmptyOrNullProductTitleViewGoneViewVisible = (viewModelIsStringEmptyOrNullGetProductTitle) ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x180020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.productDes
                            viewModelProductDes = viewModel.getProductDes();
                        }
                        updateLiveDataRegistration(5, viewModelProductDes);

                        if (viewModelProductDes != null) {
                            // read viewModel.productDes.getValue()
                            viewModelGetProductDesGetValue = viewModelProductDes.getValue();
                        }

                        // read !viewModel.isStringEmptyOrNull(viewModel.productDes.getValue())
                        viewModelIsStringEmptyOrNullGetProductDes = !(viewModel != null ? viewModel.isStringEmptyOrNull(viewModelGetProductDesGetValue) : false);
                    if((dirtyFlags & 0x180020L) != 0) {
                        if(viewModelIsStringEmptyOrNullGetProductDes) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }

                        // Same rule as the title: for example, an empty description that
                        // isStringEmptyOrNull reports as empty gives GONE; a null view model gives
                        // VISIBLE.
                        viewModelIsStringEmptyOrNullProductDesViewGoneViewVisible = (viewModelIsStringEmptyOrNullGetProductDes) ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x180040L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isLoading()
                            viewModelIsLoading = viewModel.isLoading();
                        }
                        updateRegistration(6, viewModelIsLoading);

                        // ObservableBoolean returns a primitive, so no unboxing is needed; a null
                        // ObservableBoolean leaves the default false, and the loading layout goes
                        // GONE.
                        if (viewModelIsLoading != null) {
                            // read viewModel.isLoading().get()
                            viewModelIsLoadingGet = viewModelIsLoading.get();
                        }
                    if((dirtyFlags & 0x180040L) != 0) {
                        if(viewModelIsLoadingGet) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }

                        viewModelIsLoadingViewVisibleGone = (viewModelIsLoadingGet) ? View.VISIBLE : View.GONE;
                }

                // The searched text is a plain getter with no registration, so it is reread only
                // when the view model is replaced or invalidateAll runs, not when the text changes
                // inside the model.
                if ((dirtyFlags & 0x180000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getSearchedText()
                            viewModelSearchedText = viewModel.getSearchedText();
                        }
                }
                if ((dirtyFlags & 0x180080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showProductCountLoadingView
                            viewModelShowProductCountLoadingView = viewModel.getShowProductCountLoadingView();
                        }
                        updateRegistration(7, viewModelShowProductCountLoadingView);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showProductCountLoadingView.get())
                        androidXDatabindingViewDataBindingSafeUnboxViewModelShowProductCountLoadingViewGet = ViewDataBinding.safeUnbox(viewModelShowProductCountLoadingView != null ? viewModelShowProductCountLoadingView.get() : null);
                    if((dirtyFlags & 0x180080L) != 0) {
                        if(androidXDatabindingViewDataBindingSafeUnboxViewModelShowProductCountLoadingViewGet) {
                                dirtyFlags |= 0x40000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000L;
                        }
                    }

                        viewModelShowProductCountLoadingViewViewVisibleViewGone = (androidXDatabindingViewDataBindingSafeUnboxViewModelShowProductCountLoadingViewGet) ? View.VISIBLE : View.GONE;
                }
                // Both counts are read together under 0x188200, so a change to either one
                // refreshes the whole caption from both current values.
                if ((dirtyFlags & 0x188200L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.totalProductCount
                            viewModelTotalProductCount = viewModel.getTotalProductCount();
                            // read viewModel.uiVisibleProductCount
                            viewModelUiVisibleProductCount = viewModel.getUiVisibleProductCount();
                        }
                        updateLiveDataRegistration(9, viewModelTotalProductCount);
                        updateLiveDataRegistration(15, viewModelUiVisibleProductCount);

                        if (viewModelTotalProductCount != null) {
                            // read viewModel.totalProductCount.getValue()
                            viewModelTotalProductCountGetValue = viewModelTotalProductCount.getValue();
                        }

                        if (viewModelUiVisibleProductCount != null) {
                            // read viewModel.uiVisibleProductCount.getValue()
                            viewModelUiVisibleProductCountGetValue = viewModelUiVisibleProductCount.getValue();
                        }
                        // The same string resource is formatted with the visible count first and
                        // the total second, using each TextView's own resources; for example, 20
                        // visible of 150 total passes (20, 150). A LiveData that is null or unset
                        // passes null.
                        stringShowingViewModelUiVisibleProductCountGetValueViewModelTotalProductCountGetValue = String.format(captionText.getResources().getString(R.string.showing), viewModelUiVisibleProductCountGetValue, viewModelTotalProductCountGetValue);
                        androidStringShowingViewModelUiVisibleProductCountGetValueViewModelTotalProductCountGetValue = String.format(titleText.getResources().getString(R.string.showing), viewModelUiVisibleProductCountGetValue, viewModelTotalProductCountGetValue);
                }
                if ((dirtyFlags & 0x180400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showFilterList
                            viewModelShowFilterList = viewModel.getShowFilterList();
                        }
                        updateLiveDataRegistration(10, viewModelShowFilterList);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showFilterList.getValue())
                        androidXDatabindingViewDataBindingSafeUnboxViewModelShowFilterListGetValue = ViewDataBinding.safeUnbox(viewModelShowFilterList != null ? viewModelShowFilterList.getValue() : null);
                    if((dirtyFlags & 0x180400L) != 0) {
                        if(androidXDatabindingViewDataBindingSafeUnboxViewModelShowFilterListGetValue) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }

                        viewModelShowFilterListViewVisibleGone = (androidXDatabindingViewDataBindingSafeUnboxViewModelShowFilterListGetValue) ? View.VISIBLE : View.GONE;
                }
                // 0x1e0800 also holds the two listener bits 0x20000 and 0x40000, so setting either
                // listener rereads elementId and rebuilds the banner adapter even when elementId
                // did not change.
                if ((dirtyFlags & 0x1e0800L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.elementId
                            viewModelElementId = viewModel.getElementId();
                        }
                        updateLiveDataRegistration(11, viewModelElementId);

                        if (viewModelElementId != null) {
                            // read viewModel.elementId.getValue()
                            viewModelGetElementIdGetValue = viewModelElementId.getValue();
                        }
                }

                if ((dirtyFlags & 0x182000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.productImage
                            viewModelGetProductImage = viewModel.getProductImage();
                        }
                        // Registered under id 13, so a new image URL reloads headerImage through
                        // the 0x182000 apply step.
                        updateLiveDataRegistration(13, viewModelGetProductImage);

                        if (viewModelGetProductImage != null) {
                            // read viewModel.productImage.getValue()
                            viewModelGetProductImageGetValue = viewModelGetProductImage.getValue();
                        }

                        // read !viewModel.isStringEmptyOrNull(viewModel.productImage.getValue())
                        viewModelIsStringEmptyOrNullGetProductImage = !(viewModel != null ? viewModel.isStringEmptyOrNull(viewModelGetProductImageGetValue) : false);
                    if((dirtyFlags & 0x182000L) != 0) {
                        if(viewModelIsStringEmptyOrNullGetProductImage) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }

                        // Example: a non-empty URL gives VISIBLE and the image is loaded; a value
                        // isStringEmptyOrNull reports as empty hides headerImage, though
                        // loadProImage is still called with that value.
                        viewModelIsStringEmptyOrNullProductImageViewGoneViewVisible = (viewModelIsStringEmptyOrNullGetProductImage) ? View.VISIBLE : View.GONE;
                }

                // 0x185000 combines 0x4000 (the LiveData emitted a new model) and 0x1000 (the
                // current model reported a change), so both paths reread and re-push the model.
                if ((dirtyFlags & 0x185000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.productModel
                            viewModelProductModel = viewModel.getProductModel();
                        }
                        updateLiveDataRegistration(14, viewModelProductModel);

                        if (viewModelProductModel != null) {
                            // read viewModel.productModel.getValue()
                            viewModelProductModelGetValue = viewModelProductModel.getValue();
                        }
                        // The unwrapped model is observed under id 12, so swapping the LiveData
                        // value moves the registration to the new model, and a null value drops
                        // it.
                        updateRegistration(12, viewModelProductModelGetValue);
                }

                if ((dirtyFlags & 0x190000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showProductCountView
                            viewModelShowProductCountView = viewModel.getShowProductCountView();
                        }
                        updateRegistration(16, viewModelShowProductCountView);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showProductCountView.get())
                        androidXDatabindingViewDataBindingSafeUnboxViewModelShowProductCountViewGet = ViewDataBinding.safeUnbox(viewModelShowProductCountView != null ? viewModelShowProductCountView.get() : null);
                    if((dirtyFlags & 0x190000L) != 0) {
                        if(androidXDatabindingViewDataBindingSafeUnboxViewModelShowProductCountViewGet) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }

                        viewModelShowProductCountViewVisibleGone = (androidXDatabindingViewDataBindingSafeUnboxViewModelShowProductCountViewGet) ? View.VISIBLE : View.GONE;
                        // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showProductCountView.get())
                        androidXDatabindingViewDataBindingSafeUnboxViewModelShowProductCountViewGet = !androidXDatabindingViewDataBindingSafeUnboxViewModelShowProductCountViewGet;
                    if((dirtyFlags & 0x190000L) != 0) {
                        if(androidXDatabindingViewDataBindingSafeUnboxViewModelShowProductCountViewGet) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }

                        // Example: showProductCountView true gives VISIBLE for the count row,
                        // emptyState and footerDivider and GONE for the spacer; a null field gives
                        // the reverse.
                        bindingSpacerVisibleGone = (androidXDatabindingViewDataBindingSafeUnboxViewModelShowProductCountViewGet) ? View.VISIBLE : View.GONE;
                }
        }
        // Apply phase: each write below uses the same mask as the read that computed its value, so
        // a view is only touched when one of its inputs changed.
        if ((dirtyFlags & 0x182000L) != 0) {
            HomeViewBindings.loadProImage(this.headerImage, viewModelGetProductImageGetValue);
            this.headerImage.setVisibility(viewModelIsStringEmptyOrNullProductImageViewGoneViewVisible);
        }
        // Only bit 0x100000 reaches this step, so the title view is handed to bannerLayout only
        // after invalidateAll, including the first pass started by the constructor.
        if ((dirtyFlags & 0x100000L) != 0) {
            this.bannerLayout.setProductListPageTitle(this.subtitleText);
        }
        if ((dirtyFlags & 0x185000L) != 0) {
            this.bannerLayout.setProductModel(viewModelProductModelGetValue);
        }
        // The view model is pushed into the filter bar and both included layouts here, before
        // their executeBindingsOn calls at the end, so they bind against the current model within
        // the same pass.
        if ((dirtyFlags & 0x180000L) != 0) {
            this.bannerLayout.setSearchText(viewModelSearchedText);
            this.filterBar.setViewModel(viewModel);
            this.layoutFacingTechnicalIssue.setViewplpModel(viewModel);
            this.layoutNoInternetConnection.setViewplpModel(viewModel);
        }
        if ((dirtyFlags & 0x180400L) != 0) {
            this.bottomContainer.setVisibility(viewModelShowFilterListViewVisibleGone);
        }
        // The filter bar's root visibility follows showNoProductFound, not a filter-related field.
        if ((dirtyFlags & 0x180001L) != 0) {
            this.filterBar.getRoot().setVisibility(viewModelShowNoProductFoundViewVisibleGone);
        }
        if ((dirtyFlags & 0x180004L) != 0) {
            this.toolbarContainer.setVisibility(viewModelShowProductListViewVisibleGone);
        }
        if ((dirtyFlags & 0x180080L) != 0) {
            this.rlProductCountLoading.setVisibility(viewModelShowProductCountLoadingViewViewVisibleViewGone);
        }
        // Three views share one visibility value and the spacer takes the opposite one, so exactly
        // one of the count group and the spacer is VISIBLE.
        if ((dirtyFlags & 0x190000L) != 0) {
            this.rlProductCountView.setVisibility(viewModelShowProductCountViewVisibleGone);
            this.emptyState.setVisibility(viewModelShowProductCountViewVisibleGone);
            this.spacer.setVisibility(bindingSpacerVisibleGone);
            this.footerDivider.setVisibility(viewModelShowProductCountViewVisibleGone);
        }
        if ((dirtyFlags & 0x180008L) != 0) {
            this.layoutNoInternetConnection.getRoot().setVisibility(viewModelShowNoNetworkAvailableViewVisibleGone);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            TextViewBindingAdapter.setText(this.tvProductDescription, viewModelGetProductDesGetValue);
            this.tvProductDescription.setVisibility(viewModelIsStringEmptyOrNullProductDesViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            this.loadingLayout.setVisibility(viewModelIsLoadingViewVisibleGone);
        }
        // The adapter helper receives the category list, the title and image views, the current
        // elementId and both listeners; any of those inputs changing rebuilds it.
        if ((dirtyFlags & 0x1e0800L) != 0) {
            CatalogRecyclerBindings.setAdapterToVisualCatalogBanners(this.categoryList, this.subtitleText, this.headerImage, viewModelGetElementIdGetValue, bannerClickListener, bannerVisibilityListener);
        }
        // Both caption views get the same formatted count text.
        if ((dirtyFlags & 0x188200L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, androidStringShowingViewModelUiVisibleProductCountGetValueViewModelTotalProductCountGetValue);
            TextViewBindingAdapter.setText(this.captionText, stringShowingViewModelUiVisibleProductCountGetValueViewModelTotalProductCountGetValue);
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelGetProductTitleGetValue);
            this.subtitleText.setVisibility(viewModelIsStringEmptyOrNullProductTitleViewGoneViewVisible);
        }
        // The included bindings run last, after receiving their values above, and they run on
        // every pass, so their own pending changes are applied even when none of this binding's
        // bits was set.
        executeBindingsOn(layoutFacingTechnicalIssue);
        executeBindingsOn(layoutNoInternetConnection);
        executeBindingsOn(bannerLayout);
        executeBindingsOn(filterBar);
    }

    /**
     * Reports pending work when this binding has any dirty bit or any of its four included
     * bindings does; the own flags are read under the same lock that writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutFacingTechnicalIssue.hasPendingBindings()) {
            return true;
        }
        if (layoutNoInternetConnection.hasPendingBindings()) {
            return true;
        }
        if (bannerLayout.hasPendingBindings()) {
            return true;
        }
        if (filterBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns instead of or-ing, which discards any pending bits; that loses nothing because
     * 0x100000 is in every mask and recomputes all values. The included bindings are invalidated
     * too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        layoutFacingTechnicalIssue.invalidateAll();
        layoutNoInternetConnection.invalidateAll();
        bannerLayout.invalidateAll();
        filterBar.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a change notification by the local id it was registered under in executeBindings; ids
     * 0 to 16 match the 17 observables declared to the superclass, and an unknown id returns
     * false.
     */
    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        switch (localFieldId) {
            case 0 :
                return onShowNoProductFoundChanged((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onNoProductFoundViewChanged((app.databinding.PlpTitleBinding) object, fieldId);
            case 2 :
                return onShowProductListChanged((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onShowNoNetworkAvailableChanged((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onProductTitleChanged((LiveData<String>) object, fieldId);
            case 5 :
                return onProductDesChanged((LiveData<String>) object, fieldId);
            case 6 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 7 :
                return onShowProductCountLoadingViewChanged((ObservableField<Boolean>) object, fieldId);
            case 8 :
                return onSearchResultHeaderChanged((app.databinding.ChipGroupBinding) object, fieldId);
            case 9 :
                return onTotalProductCountChanged((MutableLiveData<Integer>) object, fieldId);
            case 10 :
                return onShowFilterListChanged((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onElementIdChanged((LiveData<String>) object, fieldId);
            case 12 :
                return onProductChanged((ProductModel) object, fieldId);
            case 13 :
                return onProductImageChanged((LiveData<String>) object, fieldId);
            case 14 :
                return onProductModelLiveDataChanged((LiveData<ProductModel>) object, fieldId);
            case 15 :
                return onUiVisibleProductCountChanged((MutableLiveData<Integer>) object, fieldId);
            case 16 :
                return onShowProductCountViewChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * The owner is passed to the included bindings as well, so their LiveData observers follow the
     * same lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutFacingTechnicalIssue.setLifecycleOwner(lifecycleOwner);
        layoutNoInternetConnection.setLifecycleOwner(lifecycleOwner);
        bannerLayout.setLifecycleOwner(lifecycleOwner);
        filterBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns false for an id this layout does not declare, so a caller setting variables
     * generically can tell the variable was ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (190 == variableId) {
            setVisualCatalogBannerVisibilityListener((VisualCatalogBannerVisibilityListener) variable);
        }
        else if (189 == variableId) {
            setVisualCatalogBannerClickListener((HomeScreenListener.VisualCatalogBannerListener) variable);
        }
        else if (184 == variableId) {
            this.setViewModel((ProductListingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80000 is in every read mask, so a new model rereads every value and moves every
     * registration. Each read is guarded for null: with null, the boolean views go GONE and the
     * three string-checked views go VISIBLE.
     */
    public void setViewModel(ProductListingViewModel viewModel) {
        this.plpModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    /**
     * Bit 0x40000 is only in the 0x1e0800 mask, so only the banner adapter is rebuilt with the new
     * click listener.
     */
    @Override
    public void setVisualCatalogBannerClickListener(HomeScreenListener.VisualCatalogBannerListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40000;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }

    /**
     * Bit 0x20000 likewise reaches only the banner adapter step.
     */
    @Override
    public void setVisualCatalogBannerVisibilityListener(VisualCatalogBannerVisibilityListener bannerVisibilityListener) {
        this.bannerVisibilityListener = bannerVisibilityListener;
        synchronized(this) {
            mDirtyFlags |= 0x20000;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    /**
     * The casts are taken by slot from the mapped array in the order the superclass constructor
     * expects; 17 is the number of local observable ids handled in onFieldChange.
     */
    private ProductListPageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 17, (AppBarLayout) bindings[25], (CollapsingToolbarLayout) bindings[26],
                (CoordinatorLayout) bindings[3], (ImageView) bindings[7], (app.databinding.ChipGroupBinding) bindings[21],
                (View) bindings[24], (LinearLayout) bindings[28], (LinearLayout) bindings[10], (View) bindings[18],
                (app.databinding.PlpTitleBinding) bindings[22], (LinearLayout) bindings[12],
                (NestedScrollView) bindings[27], (RelativeLayout) bindings[17], (RecyclerView) bindings[34],
                (RelativeLayout) bindings[4], (RelativeLayout) bindings[1], (RecyclerView) bindings[6],
                (RecyclerView) bindings[29], (RecommendationScrollBarView) bindings[30], (ShimmerLayout) bindings[31],
                (ShimmerLayout) bindings[32], (Space) bindings[11], (SwitchCompat) bindings[33],
                (SwitchCompat) bindings[23], (TextView) bindings[15], (View) bindings[16], (TextView) bindings[8],
                (TextView) bindings[2]);
        // Clearing the tag removes the binding marker mapBindings used to find this view, so the
        // view's tag is free for other use.
        this.coordinator.setTag(null);
        this.headerImage.setTag(null);
        // Registers the include as contained, so a rebind it requests goes through this binding
        // and its pending state is counted here.
        setContainedBinding(this.bannerLayout);
        this.bottomContainer.setTag(null);
        setContainedBinding(this.filterBar);
        this.toolbarContainer.setTag(null);
        // Slot 0 is the layout root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlProductCountLoading = (android.widget.RelativeLayout) bindings[13];
        this.rlProductCountLoading.setTag(null);
        this.rlProductCountView = (android.widget.RelativeLayout) bindings[14];
        this.rlProductCountView.setTag(null);
        this.layoutFacingTechnicalIssue = (app.databinding.PlpViewModelBinding) bindings[19];
        setContainedBinding(this.layoutFacingTechnicalIssue);
        this.layoutNoInternetConnection = (app.databinding.PlpBinding) bindings[20];
        setContainedBinding(this.layoutNoInternetConnection);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvProductDescription = (android.widget.TextView) bindings[9];
        this.tvProductDescription.setTag(null);
        this.loadingLayout.setTag(null);
        this.errorLayout.setTag(null);
        this.emptyState.setTag(null);
        this.categoryList.setTag(null);
        this.spacer.setTag(null);
        this.titleText.setTag(null);
        this.footerDivider.setTag(null);
        this.subtitleText.setTag(null);
        this.captionText.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(view);
        // Replaces the initial -1 flags with 0x100000 and schedules the first full pass, which
        // also runs the one-time title handoff to bannerLayout.
        invalidateAll();
    }
}
