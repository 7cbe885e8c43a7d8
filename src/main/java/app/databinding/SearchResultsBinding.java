/*
 * Concrete binding for a search results layout that extends NoSearchResultBinding and drives its
 * inherited views from a NoSearchResultVM and a RecommendationListener. Setters and observed
 * values each OR a bit into dirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and refreshes only the views whose mask matches. The observed values
 * are an ObservableBoolean loading flag and two LiveData holders with their current values, and
 * they are registered again whenever their inputs are reread. Three included bindings are
 * contained by this one, so invalidation, pending checks, the lifecycle owner and execution are
 * all forwarded to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.selravik.base.products.model.TopItemsResponse;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;
import com.selravik.tortalio.ksa.view.search.view.NoSearchResultVM;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.browse.model.ProductModel;

import app.click.RecommendationListener;
import app.search.SearchViewHelper;

public class SearchResultsBinding extends NoSearchResultBinding {
  @Nullable
  private static final IncludedLayouts includedViews = new IncludedLayouts(9);

  static {
    // Layouts included in the view at slot 1 go into slots 5, 6 and 7, in the order named. The
    // constructor casts those slots to ChipGroupBinding, InstantSearchProductBinding and
    // LayoutOtherSearchesBinding, so reordering them here breaks the casts.
    includedViews.setIncludes(1, 
        new String[] {"search_result_header", "layout_item_recomended_cate", "layout_other_searches"},
        new int[] {5, 6, 7},
        new int[] {R.layout.search_result_header, R.layout.layout_item_recomended_cate, R.layout.layout_other_searches});
  }

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // nested_scroll_view is found by its id rather than by a binding tag and lands in slot 8,
    // which the constructor casts to NestedScrollView.
    viewIdMap.put(R.id.nested_scroll_view, 8);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout2;

  /**
   * Holds slot 1 of the mapped views; rootLayout2 above holds slot 0.
   */
  @NonNull
  private final LinearLayout recentLayout;

  /**
   * Bits 0x1 to 0x80 mark the observed fields with local ids 0 to 7 (bit = 1 << id), 0x100 marks a
   * new view model, 0x200 a new recommendation listener and 0x400 a full invalidation. The initial
   * -1 sets every bit, but the constructor's invalidateAll replaces it with 0x400.
   */
  private long dirtyFlags = -1L;

  /**
   * mapBindings fills a 9-element array as laid out by includedViews and viewIdMap, and the
   * private constructor casts each slot.
   */
  public SearchResultsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedViews, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot of the pending bits and clears them under the lock. A change that arrives
    // while views are being updated then sets fresh bits and is handled by the next pass instead
    // of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    NoSearchResultVM viewModel = this.noSearchResultVm;
    ProductModel productModelProductModelLiveData = null;
    TopItemsResponse viewModelTopItemsResponseTopItemsResponse = null;
    String viewModelSearchText = null;
    int viewModelIsLoadingGetVisibilityViewVISIBLEViewGONE = 0;
    LiveData<ProductModel> viewModelProductModel = null;
    RecommendationListener recommendationClickListener = this.recommendationClickListener;
    LiveData<TopItemsResponse> viewModelTopItemsResponse = null;

    // 0x78f is the union of the bits whose updates need a value read here: 0x1, 0x2, 0x4, 0x8,
    // 0x80, 0x100, 0x200 and 0x400. When none is set, every local stays null or 0.
    if ((dirtyFlags & 0x78fL) != 0) {
        ObservableBoolean viewModelIsLoading = null;
        // The loading state is reread on a full invalidation, a new view model or a change of the
        // flag itself (0x400 | 0x100 | 0x2).
        if ((dirtyFlags & 0x502L) != 0) {
          if (viewModel != null) {
            // read viewModel.isLoading
            viewModelIsLoading = viewModel.isLoading();
          }
          // Registers the flag as local field 1 so its changes reach onLoadingChanged; passing
          // null drops the earlier registration.
          updateRegistration(1, viewModelIsLoading);


          // A null view model or a null flag counts as not loading. For example, isLoading true
          // gives View.VISIBLE, while false or null gives View.GONE.
          if ((viewModelIsLoading != null) ? viewModelIsLoading.get() : false) {
            if((dirtyFlags & 0x502L) != 0) {
                dirtyFlags |= 0x1000L;
            }
            viewModelIsLoadingGetVisibilityViewVISIBLEViewGONE = View.VISIBLE;
          } else {
            if((dirtyFlags & 0x502L) != 0) {
                dirtyFlags |= 0x800L;
            }
            viewModelIsLoadingGetVisibilityViewVISIBLEViewGONE = View.GONE;
          }
        }
        if((dirtyFlags & 0x500L) != 0) {

            if (viewModel != null) {
              // read viewModel.searchText
              viewModelSearchText = viewModel.getSearchText();
            }
        }
        // 0x705 adds the listener bit 0x200 to the view model, invalidation and both top item
        // bits, because setRecommendedForYouComponent below takes the listener as well as the
        // response.
        if((dirtyFlags & 0x705L) != 0) {

            if (viewModel != null) {
              // read viewModel.topItemsResponse
              viewModelTopItemsResponse = viewModel.getTopItemsResponse();
            }
            // The LiveData holder is registered as local field 2 and its current value as local
            // field 0. Either a new value or a change inside the value therefore marks the binding
            // dirty.
            updateLiveDataRegistration(2, viewModelTopItemsResponse);


            if (viewModelTopItemsResponse != null) {
              // read viewModel.topItemsResponse.getValue()
              viewModelTopItemsResponseTopItemsResponse = viewModelTopItemsResponse.getValue();
            }
            updateRegistration(0, viewModelTopItemsResponseTopItemsResponse);
        }
        // The product model is reread on invalidation, a new view model, or a change to its
        // LiveData (0x80) or its value (0x8). It is then registered as fields 7 and 3 in the same
        // way.
        if((dirtyFlags & 0x588L) != 0) {

            if (viewModel != null) {
              // read viewModel.getProductModel()
              viewModelProductModel = viewModel.getProductModel();
            }
            updateLiveDataRegistration(7, viewModelProductModel);


            if (viewModelProductModel != null) {
              // read viewModel.getProductModel().getValue()
              productModelProductModelLiveData = viewModelProductModel.getValue();
            }
            updateRegistration(3, productModelProductModelLiveData);
        }
    }
    // Example: if onLoadingChanged set only 0x2, this is the only view update that runs, because
    // 0x2 appears in no other mask below.
    if ((dirtyFlags & 0x502L) != 0) {
        this.rootLayout.setVisibility(viewModelIsLoadingGetVisibilityViewVISIBLEViewGONE);
    }
    // Only invalidation or a new listener (0x600) refreshes the top component, since it uses
    // nothing from the view model.
    if ((dirtyFlags & 0x600L) != 0) {
        SearchViewHelper.setRecentlyViewedComponent(this.topRecommendation, recommendationClickListener);
    }
    if ((dirtyFlags & 0x705L) != 0) {
        SearchViewHelper.setRecommendedForYouComponent(this.bottomRecommendation, viewModelTopItemsResponseTopItemsResponse, recommendationClickListener);
    }
    // The value is constant, so it is set only on a full invalidation.
    if ((dirtyFlags & 0x400L) != 0) {
        this.errorStateView.setShowSearchHistory(true);
    }
    if ((dirtyFlags & 0x588L) != 0) {
        this.loadingView.setProductModel(productModelProductModelLiveData);
    }
    if ((dirtyFlags & 0x500L) != 0) {
        this.loadingView.setSearchText(viewModelSearchText);
    }
    // The contained bindings run after their inputs were set above, so they bind the new product
    // model and search text in this same pass.
    ViewDataBinding.executeBindingsOn(loadingView);
    ViewDataBinding.executeBindingsOn(emptyStateView);
    ViewDataBinding.executeBindingsOn(errorStateView);
  }

  /**
   * Pending work in any contained binding also counts as pending here.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (loadingView.hasPendingBindings()) {
        return true;
    }
    if (emptyStateView.hasPendingBindings()) {
        return true;
    }
    if (errorStateView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x400 is part of every mask in executeBindings, so on its own
        // it forces every view update and makes any other pending bits redundant.
        dirtyFlags = 0x400L;
    }
    // The contained bindings are invalidated too, so a full rebind here also refreshes them.
    loadingView.invalidateAll();
    emptyStateView.invalidateAll();
    errorStateView.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids match the registrations in executeBindings, and each handler ORs 1 << id
    // into dirtyFlags.
    switch (localFieldId) {
      case 0 :
        return onTopItemsResponseChanged((TopItemsResponse) object, fieldId);
      case 1 :
        return onLoadingChanged((ObservableBoolean) object, fieldId);
      case 2 :
        return onTopItemsLiveDataChanged((LiveData<TopItemsResponse>) object, fieldId);
      case 3 :
        return onProductModelChanged((ProductModel) object, fieldId);
      case 4 :
        return onHeaderChanged((ChipGroupBinding) object, fieldId);
      case 5 :
        return onInstantSearchProductChanged((InstantSearchProductBinding) object, fieldId);
      case 6 :
        return onCatalogBannerChanged((LayoutOtherSearchesBinding) object, fieldId);
      case 7 :
        return onProductModelLiveDataChanged((LiveData<ProductModel>) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 is the data binding id for a change of the whole object. Every handler ignores other
   * property ids and returns false for them, so no rebind is requested.
   */
  private boolean onTopItemsResponseChanged(TopItemsResponse TopItemsResponse, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onLoadingChanged(ObservableBoolean Loading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onTopItemsLiveDataChanged(LiveData<TopItemsResponse> TopItemsLiveData,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onProductModelChanged(ProductModel ProductModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onHeaderChanged(ChipGroupBinding Header, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onInstantSearchProductChanged(InstantSearchProductBinding InstantSearchProduct,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onCatalogBannerChanged(LayoutOtherSearchesBinding CatalogBanner, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onProductModelLiveDataChanged(LiveData<ProductModel> ProductModelLiveData,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  /**
   * Passed down so the contained bindings observe their LiveData under the same lifecycle.
   * LiveData registrations deliver updates only while a lifecycle owner is set.
   */
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    loadingView.setLifecycleOwner(lifecycleOwner);
    emptyStateView.setLifecycleOwner(lifecycleOwner);
    errorStateView.setLifecycleOwner(lifecycleOwner);
  }

  private SearchResultsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The superclass receives 8 local fields (ids 0 to 7, as used in onFieldChange) and the views
    // from slots 2 to 8. Slots 5 to 7 are the included bindings, whose types follow the order
    // fixed in the static block.
    super(bindingComponent, root, 8
        , (ConstraintLayout) bindings[4]
        , (RecommendationComponentView) bindings[3]
        , (RecommendationComponentView) bindings[2]
        , (InstantSearchProductBinding) bindings[6]
        , (LayoutOtherSearchesBinding) bindings[7]
        , (ChipGroupBinding) bindings[5]
        , (NestedScrollView) bindings[8]
        );
    // mapBindings located these views by their binding tags, and the tags are cleared once the
    // references are stored.
    this.rootLayout.setTag(null);
    this.topRecommendation.setTag(null);
    this.bottomRecommendation.setTag(null);
    // Marks the three included bindings as contained by this one, so their rebind requests go
    // through this binding.
    setContainedBinding(this.emptyStateView);
    setContainedBinding(this.errorStateView);
    setContainedBinding(this.loadingView);
    this.rootLayout2 = (ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    this.recentLayout = (LinearLayout) bindings[1];
    this.recentLayout.setTag(null);
    setRootTag(root);
    // Leaves dirtyFlags at 0x400, so the first pass binds every view.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 184 and 140 are the same ids the two setters pass to notifyPropertyChanged. Any other id
    // sets nothing and returns false.
    if (184 == variableId) {
      setViewModel((NoSearchResultVM) variable);
    }
    else if (140 == variableId) {
      setRecommendationClickListener((RecommendationListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Accepts null, in which case executeBindings treats loading as false and passes null search
   * text and null models. ORs in 0x100, which every view model mask includes, then notifies
   * observers and requests a rebind.
   */
  public void setViewModel(@Nullable NoSearchResultVM ViewModel) {
    this.noSearchResultVm = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  /**
   * ORs in 0x200, which of the inner masks only 0x600 and 0x705 include, so only the two
   * recommendation components are refreshed.
   */
  @Override
  public void setRecommendationClickListener(@Nullable RecommendationListener RecommendationClickListener) {
    this.recommendationClickListener = RecommendationClickListener;
    synchronized(this) {
        dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(140);
    super.requestRebind();
  }
}
