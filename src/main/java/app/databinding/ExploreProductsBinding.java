/*
 * Binds the explore screen layout to an ExploreProductsVM and five click listeners, and redraws
 * only the parts that changed. Each setter and each observed change ORs a bit into mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears those bits and tests them against masks
 * to decide which views to update. It registers two ObservableBoolean hide flags and two LiveData
 * catalog lists in slots 0 to 3, so later changes come back through onFieldChange. Clicks are
 * built with ClickHandler ids and routed through _internalCallbackOnClick to the explore
 * HomeScreenListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.base.browse.model.CatalogElementList;
import com.selravik.tortalio.ksa.view.explore.ExploreProductsVM;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;
import com.selravik.ksa.tortalio.R;

import app.click.RecommendationListener;
import app.home.bindings.HomeViewBindings;
import catalog.ui.CatalogRecyclerBindings;
import app.homescreen.listener.HomeScreenClickListener;
import catalog.callbacks.HomeScreenListener;

import java.util.ArrayList;
import callback.ClickHandler;

public class ExploreProductsBinding extends ExploreBinding implements ClickHandler.ClickCallback {

    /**
     * No included layouts here, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions; the values 10, 11 and 12 are their slots in
     * the array mapBindings fills, read back as bindings[10], bindings[11] and bindings[12] in the
     * private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.nestedScrollView, 10);
        sViewsWithIds.put(R.id.iv_search, 11);
        sViewsWithIds.put(R.id.tv_search, 12);
    }

    // click listeners, each wrapping the callback id passed to ClickHandler
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Bits are 0x1 for the hide-products flag, 0x2 the rooms list, 0x4 the products list, 0x8 the
     * hide-rooms flag, 0x10 to 0x100 the four listener setters other than the explore one, 0x200
     * the view model and 0x400 a full rebind; higher bits are set only on the local copy inside
     * executeBindings. Starting at -1 marks everything pending until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public ExploreProductsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 13 views from root (slots 0 to 12), which the private constructor
        // casts to their types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ExploreProductsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding registers, matching localFieldId 0
        // to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[1]
                , (RecommendationComponentView) bindings[9]
                , (ImageView) bindings[2]
                , (ImageView) bindings[11]
                , (NestedScrollView) bindings[10]
                , (RecyclerView) bindings[5]
                , (RecyclerView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[12]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
        );
        // Clears the tags that mapBindings used to match these views to their slots.
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.recommendationView.setTag(null);
        this.bannerImage.setTag(null);
        this.productsRecycler.setTag(null);
        this.roomsRecycler.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.roomsText.setTag(null);
        this.seeMoreText.setTag(null);
        setRootTag(root);
        // The second argument is the sourceId that _internalCallbackOnClick switches on, and it
        // does not follow the field names: mCallback1 is id 1 (search bar), mCallback4 is id 2
        // (scan), mCallback2 is id 3 (view all products), mCallback3 is id 4 (view all rooms).
        mCallback4 = new ClickHandler(this, 2);
        mCallback2 = new ClickHandler(this, 3);
        mCallback3 = new ClickHandler(this, 4);
        mCallback1 = new ClickHandler(this, 1);
        // Schedules the first full bind once all views and click handlers exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x400 is part of every mask tested in executeBindings
            // and so redraws every view anyway.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a bind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (146 == variableId) {
            setRoomsCatalogBannerClickListener((HomeScreenListener.RoomsCatalogBannerListener) variable);
        } else if (151 == variableId) {
            setSeeMoreClickListener((HomeScreenClickListener.SeeMoreClickListener) variable);
        } else if (51 == variableId) {
            setExploreProductsClickListener((HomeScreenListener) variable);
        } else if (136 == variableId) {
            setProductsCatalogBannerClickListener((HomeScreenListener.ProductsCatalogBannerListener) variable);
        } else if (140 == variableId) {
            setRecommendationClickListener((RecommendationListener) variable);
        } else if (184 == variableId) {
            setViewModel((ExploreProductsVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRoomsCatalogBannerClickListener(@Nullable HomeScreenListener.RoomsCatalogBannerListener RoomsBannerClickListener) {
        // Each setter follows the same order: store the value, mark its dirty bit under the lock,
        // notify observers of that variable id, then schedule executeBindings.
        this.mRoomsBannerClickListener = RoomsBannerClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    public void setSeeMoreClickListener(@Nullable HomeScreenClickListener.SeeMoreClickListener seeMoreClickListener) {
        this.mSeeMoreClickListener = seeMoreClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setExploreProductsClickListener(@Nullable HomeScreenListener ExploreClickListener) {
        // 0x40 is in none of the masks in executeBindings, because this listener is read only when
        // a click arrives, so setting it redraws nothing.
        this.mExploreClickListener = ExploreClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setProductsCatalogBannerClickListener(@Nullable HomeScreenListener.ProductsCatalogBannerListener ProductsBannerClickListener) {
        this.mProductsBannerClickListener = ProductsBannerClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    public void setRecommendationClickListener(@Nullable RecommendationListener RecommendationClickListener) {
        this.mRecommendationClickListener = RecommendationClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ExploreProductsVM ViewModel) {
        // 0x200 is part of every mask that reads the view model (0x601, 0x605, 0x608, 0x60a,
        // 0x612, 0x684), so a new view model re-reads and re-registers both hide flags and both
        // lists.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHideProductsCatalogLayout((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelMRoomsCatalogList((LiveData<ArrayList<CatalogElementList>>) object, fieldId);
            case 2:
                return onChangeViewModelMProductsCatalogList((LiveData<ArrayList<CatalogElementList>>) object, fieldId);
            case 3:
                return onChangeViewModelHideRoomsCatalogLayout((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelHideProductsCatalogLayout(ObservableBoolean viewModelHideProductsCatalogLayout, int fieldId) {
        // Only fieldId 0, a change to the whole value, marks the bit; any other field id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMRoomsCatalogList(LiveData<ArrayList<CatalogElementList>> viewModelMRoomsCatalogList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMProductsCatalogList(LiveData<ArrayList<CatalogElementList>> viewModelMProductsCatalogList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHideRoomsCatalogLayout(ObservableBoolean viewModelHideRoomsCatalogLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes the pending bits and clears them under the lock, so a change that arrives
            // while views are being updated sets fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fields are copied into locals so that each one is read once per pass.
        HomeScreenListener.RoomsCatalogBannerListener roomsBannerClickListener = mRoomsBannerClickListener;
        HomeScreenClickListener.SeeMoreClickListener seeMoreClickListener = mSeeMoreClickListener;
        HomeScreenListener.ProductsCatalogBannerListener productsBannerClickListener = mProductsBannerClickListener;
        RecommendationListener recommendationClickListener = mRecommendationClickListener;
        ExploreProductsVM viewModel = mViewModel;
        LiveData<ArrayList<CatalogElementList>> viewModelMRoomsCatalogList = null;
        boolean productsCatalogShown;
        LiveData<ArrayList<CatalogElementList>> viewModelMProductsCatalogList;
        ArrayList<CatalogElementList> viewModelMProductsCatalogListGetValue;
        boolean roomsCatalogShown;
        int productsCatalogVisibility;
        int roomsCatalogVisibility;
        ArrayList<CatalogElementList> viewModelMRoomsCatalogListGetValue;

        // 0x69f covers every bit that feeds a computed value; when only the recommendation or
        // see-more listener changed (0x20, 0x100), this block is skipped and the defaults in the
        // else branch are used.
        if ((dirtyFlags & 0x69fL) != 0L) {
            if ((dirtyFlags & 0x605L) != 0L) {
                ObservableBoolean viewModelHideProductsCatalogLayout = null;
                if (viewModel != null) {
                    viewModelHideProductsCatalogLayout = viewModel.getHideProductsCatalogLayout();
                }
                // Registering slot 0 with the current flag lets a later set() on it reach
                // onFieldChange.
                updateRegistration(0, viewModelHideProductsCatalogLayout);
                // A null view model or a null flag counts as not hidden, so the products catalog
                // is shown by default.
                productsCatalogShown = !(viewModelHideProductsCatalogLayout != null ? viewModelHideProductsCatalogLayout.get() : false);
                if ((dirtyFlags & 0x601L) != 0L) {
                    // These high bits exist only on the local copy and steer later branches;
                    // 0x400000 makes the products list size be read further down.
                    dirtyFlags |= productsCatalogShown ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x605L) != 0L) {
                    if (productsCatalogShown) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // Example: with 0x1 dirty and the flag true, productsCatalogShown is false and
                // productsRecycler and titleText get GONE; a false flag gives VISIBLE.
                if ((dirtyFlags & 0x601L) != 0L && !productsCatalogShown) {
                    productsCatalogVisibility = View.GONE;
                } else {
                    productsCatalogVisibility = View.VISIBLE;
                }
            } else {
                // These defaults reach no view, because every mask that applies them (0x601,
                // 0x605) is clear on this path.
                productsCatalogShown = false;
                productsCatalogVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x612L) != 0L) {
                if (viewModel != null) {
                    viewModelMRoomsCatalogList = viewModel.getMRoomsCatalogList();
                } else {
                    viewModelMRoomsCatalogList = null;
                }
                // Registering slot 1 lets a new value on the rooms list come back as onFieldChange
                // with slot 1.
                updateLiveDataRegistration(1, viewModelMRoomsCatalogList);
                if (viewModelMRoomsCatalogList != null) {
                    // getValue can be null before a first value is set, and the adapter helper
                    // below is then given null.
                    viewModelMRoomsCatalogListGetValue = viewModelMRoomsCatalogList.getValue();
                } else {
                    viewModelMRoomsCatalogListGetValue = null;
                }
            } else {
                viewModelMRoomsCatalogList = null;
                viewModelMRoomsCatalogListGetValue = null;
            }
            if ((dirtyFlags & 0x684L) != 0L) {
                if (viewModel != null) {
                    viewModelMProductsCatalogList = viewModel.getMProductsCatalogList();
                } else {
                    viewModelMProductsCatalogList = null;
                }
                updateLiveDataRegistration(2, viewModelMProductsCatalogList);
                if (viewModelMProductsCatalogList != null) {
                    viewModelMProductsCatalogListGetValue = viewModelMProductsCatalogList.getValue();
                } else {
                    viewModelMProductsCatalogListGetValue = null;
                }
            } else {
                viewModelMProductsCatalogList = null;
                viewModelMProductsCatalogListGetValue = null;
            }
            // 0x60a covers the hide-rooms flag and the rooms list, so a change to either one
            // recomputes whether the rooms "view all" text shows.
            long roomsLayoutFlags = dirtyFlags & 0x60aL;
            if (roomsLayoutFlags != 0L) {
                ObservableBoolean viewModelHideRoomsCatalogLayout = viewModel != null ? viewModel.getHideRoomsCatalogLayout() : null;
                updateRegistration(3, viewModelHideRoomsCatalogLayout);
                // As with products, a null view model or flag means shown.
                roomsCatalogShown = !(viewModelHideRoomsCatalogLayout != null ? viewModelHideRoomsCatalogLayout.get() : false);
                if (roomsLayoutFlags != 0L) {
                    if (roomsCatalogShown) {
                        // 0x4000 makes the rooms list size be read below; 0x2000 leaves it unread.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x608L) != 0L) {
                    dirtyFlags |= roomsCatalogShown ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x608L) != 0L) {
                    // Example: a false hide flag gives VISIBLE for roomsRecycler and subtitleText,
                    // and a true flag gives GONE.
                    roomsCatalogVisibility = roomsCatalogShown ? View.VISIBLE : View.GONE;
                } else {
                    roomsCatalogVisibility = View.VISIBLE;
                }
            } else {
                roomsCatalogShown = false;
                roomsCatalogVisibility = View.VISIBLE;
            }
        } else {
            viewModelMProductsCatalogList = null;
            viewModelMProductsCatalogListGetValue = null;
            viewModelMRoomsCatalogListGetValue = null;
            roomsCatalogShown = false;
            productsCatalogVisibility = View.VISIBLE;
            productsCatalogShown = false;
            roomsCatalogVisibility = View.VISIBLE;
        }

        // the list sizes are only read while the matching catalog layout is shown
        boolean roomsCatalogHasItems;
        if ((dirtyFlags & 0x4000L) != 0L) {
            // With no view model, viewModelMRoomsCatalogList is null on every path above, so this
            // yields null and the size check counts 0.
            LiveData<ArrayList<CatalogElementList>> roomsCatalogList = viewModel != null ? viewModel.getMRoomsCatalogList() : viewModelMRoomsCatalogList;
            updateLiveDataRegistration(1, roomsCatalogList);
            if (roomsCatalogList != null) {
                viewModelMRoomsCatalogListGetValue = roomsCatalogList.getValue();
            }
            // Example: a list of 3 gives true; an empty or null list gives false.
            roomsCatalogHasItems = (viewModelMRoomsCatalogListGetValue != null ? viewModelMRoomsCatalogListGetValue.size() : 0) > 0;
        } else {
            roomsCatalogHasItems = false;
        }
        boolean productsCatalogHasItems;
        // Set only when the products catalog is shown, so a hidden catalog never reads its list
        // size.
        if ((dirtyFlags & 0x400000L) != 0L) {
            if (viewModel != null) {
                viewModelMProductsCatalogList = viewModel.getMProductsCatalogList();
            }
            updateLiveDataRegistration(2, viewModelMProductsCatalogList);
            if (viewModelMProductsCatalogList != null) {
                viewModelMProductsCatalogListGetValue = viewModelMProductsCatalogList.getValue();
            }
            productsCatalogHasItems = (viewModelMProductsCatalogListGetValue != null ? viewModelMProductsCatalogListGetValue.size() : 0) > 0;
        } else {
            productsCatalogHasItems = false;
        }

        long viewAllRoomsFlags = dirtyFlags & 0x60aL;
        int viewAllRoomsVisibility;
        if (viewAllRoomsFlags != 0L) {
            // A hidden rooms catalog forces hasItems to false, so its "view all" text becomes
            // INVISIBLE and keeps its space rather than collapsing.
            if (!roomsCatalogShown) {
                roomsCatalogHasItems = false;
            }
            if (viewAllRoomsFlags != 0L) {
                dirtyFlags |= roomsCatalogHasItems ? 0x1000L : 0x800L;
            }
            if (!roomsCatalogHasItems) {
                viewAllRoomsVisibility = View.INVISIBLE;
            } else {
                viewAllRoomsVisibility = View.VISIBLE;
            }
        } else {
            viewAllRoomsVisibility = View.VISIBLE;
        }
        long viewAllProductsFlags = dirtyFlags & 0x605L;
        int viewAllProductsVisibility;
        if (viewAllProductsFlags != 0L) {
            if (!productsCatalogShown) {
                productsCatalogHasItems = false;
            }
            if (viewAllProductsFlags != 0L) {
                dirtyFlags |= productsCatalogHasItems ? 0x100000L : 0x80000L;
            }
            // Example: a shown products catalog holding 2 entries gives VISIBLE; a hidden one, or
            // one with an empty or null list, gives INVISIBLE.
            viewAllProductsVisibility = productsCatalogHasItems ? View.VISIBLE : View.INVISIBLE;
        } else {
            viewAllProductsVisibility = View.VISIBLE;
        }

        // Click listeners are attached only on a full rebind, because the ClickHandler objects
        // never change; the target listener is resolved when the click happens.
        if ((dirtyFlags & 0x400L) != 0L) {
            this.contentLayout.setOnClickListener(mCallback1);
            this.bannerImage.setOnClickListener(mCallback4);
            this.roomsText.setOnClickListener(mCallback2);
            this.seeMoreText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x520L) != 0L) {
            // Runs when the recommendation or see-more listener changes, or on a full rebind.
            HomeViewBindings.setRecentlyViewedHomeComponent(this.recommendationView, recommendationClickListener, seeMoreClickListener);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            this.productsRecycler.setVisibility(productsCatalogVisibility);
            this.titleText.setVisibility(productsCatalogVisibility);
        }
        if ((dirtyFlags & 0x684L) != 0L) {
            // Runs when the products list, its banner listener, the view model or everything
            // changed; the list passed may be null.
            CatalogRecyclerBindings.setAdapterToProductsCatalogBanners(this.productsRecycler, viewModelMProductsCatalogListGetValue, productsBannerClickListener);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            this.roomsRecycler.setVisibility(roomsCatalogVisibility);
            this.subtitleText.setVisibility(roomsCatalogVisibility);
        }
        if ((dirtyFlags & 0x612L) != 0L) {
            CatalogRecyclerBindings.setAdapterToRoomsCatalogBanners(this.roomsRecycler, viewModelMRoomsCatalogListGetValue, roomsBannerClickListener);
        }
        if ((dirtyFlags & 0x605L) != 0L) {
            // roomsText takes the products "view all" visibility, which matches its click id 3
            // (view all products); seeMoreText below takes the rooms one, matching its id 4.
            this.roomsText.setVisibility(viewAllProductsVisibility);
        }
        if ((dirtyFlags & 0x60aL) != 0L) {
            this.seeMoreText.setVisibility(viewAllRoomsVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        HomeScreenListener exploreClickListener = mExploreClickListener;
        // exploreClickListener != null
        boolean exploreClickListenerJavaLangObjectNull = false;

        switch (sourceId) {
            case 2: {
                exploreClickListenerJavaLangObjectNull = (exploreClickListener) != (null);
                if (exploreClickListenerJavaLangObjectNull) {
                    exploreClickListener.onScanProductClick();
                }
                break;
            }
            case 3: {
                exploreClickListenerJavaLangObjectNull = (exploreClickListener) != (null);
                if (exploreClickListenerJavaLangObjectNull) {
                    exploreClickListener.onViewAllProductsCatalogClick();
                }
                break;
            }
            case 4: {
                exploreClickListenerJavaLangObjectNull = (exploreClickListener) != (null);
                if (exploreClickListenerJavaLangObjectNull) {
                    exploreClickListener.onViewAllRoomsCatalogClick();
                }
                break;
            }
            case 1: {
                exploreClickListenerJavaLangObjectNull = (exploreClickListener) != (null);
                if (exploreClickListenerJavaLangObjectNull) {
                    exploreClickListener.onSearchBarClick();
                }
                break;
            }
        }
    }
}
