/*
 * Binds a home screen layout with a scroll view, a social icon container, a loading-dependent
 * content area and two included child bindings, an offer countdown timer and a recently viewed
 * container. Each tracked setter stores its field, sets its own dirty bit, notifies its property
 * id and requests a rebind. executeBindings snapshots and clears the flags, recomputes visibility
 * from the view model's loading flag and from isShowView, and pushes listeners and models into the
 * children. It then runs the children's own pending bindings. The loading ObservableBoolean is
 * observed as local field 1, so its changes re-mark bit 0x2 through onFieldChange. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all cascade to both children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.click.RecommendationListener;
import app.home.bindings.HomeViewBindings;
import app.homescreen.listener.HomeScreenCallback;
import app.homescreen.listener.HomeScreenClickListener;
import app.homescreen.listener.SocialIconClickListener;
import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenVM;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

public class HomeScreenBinding3 extends HomeScreenBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots in all. The included layouts hang under parent slot 0 (the offer countdown
        // timer, at slot 5) and parent slot 1 (the recently viewed container, at slot 4).
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"offer_countdown_timer"},
                new int[]{5}, new int[]{R.layout.offer_countdown_timer});
        sIncludes.setIncludes(1, new String[]{"recently_viewed_container"},
                new int[]{4}, new int[]{R.layout.recently_viewed_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_home, 6);
        sViewsWithIds.put(R.id.ll_vertical, 7);
        sViewsWithIds.put(R.id.llRoot, 8);
        sViewsWithIds.put(R.id.ll_ugc_component, 9);
    }

    @NonNull
    private final RelativeLayout mBoundRoot;
    /**
     * Stays -1 until the constructor's invalidateAll narrows it to 0x2000, the full-invalidate bit
     * that every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1;

    public HomeScreenBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HomeScreenBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (RecentlyViewedContainerBinding) bindings[4]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[7]
                , (OfferCountdownTimerBinding) bindings[5]
                , (RelativeLayout) bindings[3]
                , (ScrollView) bindings[6]
        );
        // Both included bindings are marked as contained by this binding, so executeBindings below
        // can run their pending work through executeBindingsOn.
        setContainedBinding(this.includedBinding);
        this.firstContainer.setTag(null);
        this.secondContainer.setTag(null);
        this.mBoundRoot = (RelativeLayout) bindings[0];
        this.mBoundRoot.setTag(null);
        setContainedBinding(this.recentlyViewedBinding);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to both included bindings, so all three share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
        this.recentlyViewedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // socialIconClickListener
        final SocialIconClickListener socialIconClickListener = this.socialIconClickListener;
        // homeViewModel
        final HomeScreenVM homeViewModel = this.homeViewModel;
        // homeComponent
        final HomeScreenComponent homeComponent = this.homeComponent;
        // offerBannerClickListener
        final HomeScreenClickListener.OfferBannerClickListener offerBannerClickListener = this.offerBannerClickListener;
        // recentlyViewListener
        final RecommendationListener recentlyViewListener = this.recentlyViewListener;
        // isShowView
        Boolean isShowView = this.isShowView;
        // seeMoreListenerRecentlyViewed
        final HomeScreenClickListener.SeeMoreClickListener seeMoreListenerRecentlyViewed = this.seeMoreListenerRecentlyViewed;
        // homeViewModel.isLoading()
        androidx.databinding.ObservableBoolean homeViewModelIsLoading = null;
        // homeViewModel.isLoading().get()
        boolean homeViewModelIsLoadingGet = false;
        // homeViewModel.isLoading().get() ? 0 : 8
        int homeViewModelIsLoadingGetViewVISIBLEViewGONE = 0;
        // isShowView ? 0 : 8
        int isShowViewViewVISIBLEViewGONE = 0;


        // Skips both visibility computations unless the loading bit (0x2), the view model bit
        // (0x80), the listener bits 0x400 or 0x1000, the show-view bit (0x800) or the full bit
        // (0x2000) is set.
        if ((dirtyFlags & 0x3c82L) != 0) {


            // Runs when the view model changes (0x80), its loading flag fires (0x2) or everything
            // is invalidated (0x2000).
            if ((dirtyFlags & 0x2082L) != 0) {

                if (homeViewModel != null) {
                    // read homeViewModel.isLoading()
                    homeViewModelIsLoading = homeViewModel.isLoading();
                }
                // Registering on every pass moves observation to the current view model's
                // ObservableBoolean, and a null argument drops any earlier observation. Later
                // changes arrive in onFieldChange as local field 1.
                updateRegistration(1, homeViewModelIsLoading);


                // With no view model or no loading flag the value stays false, so the content
                // layout ends up GONE.
                if (homeViewModelIsLoading != null) {
                    // read homeViewModel.isLoading().get()
                    homeViewModelIsLoadingGet = homeViewModelIsLoading.get();
                }
                if ((dirtyFlags & 0x2082L) != 0) {
                    if (homeViewModelIsLoadingGet) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // Loading true shows the content layout (0), and false hides it with 8 (GONE). For
                // example, a view model whose isLoading is false gives GONE.
                if (homeViewModelIsLoadingGet) {
                    // read homeViewModel.isLoading().get() ? 0 : 8
                    homeViewModelIsLoadingGetViewVISIBLEViewGONE = 0;
                } else {
                    // read homeViewModel.isLoading().get() ? 0 : 8
                    homeViewModelIsLoadingGetViewVISIBLEViewGONE = 8;
                }
            }
            // safeUnbox turns a null isShowView into false, so recentlyViewedBinding's root stays
            // GONE (8) until true is set.
            if ((dirtyFlags & 0x2800L) != 0) {


                // read ViewDataBinding.safeUnbox(isShowView)
                boolean isShowViewJavaLangObjectNull_isShowViewJavaLangObjectBooleanUnboxed = ViewDataBinding.safeUnbox(isShowView);
                if ((dirtyFlags & 0x2800L) != 0) {
                    if (isShowViewJavaLangObjectNull_isShowViewJavaLangObjectBooleanUnboxed) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if (isShowViewJavaLangObjectNull_isShowViewJavaLangObjectBooleanUnboxed) {
                    // read ViewDataBinding.safeUnbox(isShowView) ? 0 : 8
                    isShowViewViewVISIBLEViewGONE = 0;
                } else {
                    // read ViewDataBinding.safeUnbox(isShowView) ? 0 : 8
                    isShowViewViewVISIBLEViewGONE = 8;
                }
            }
        }

        // Each child setter runs only when its own source bit or the full bit is present, so
        // unrelated changes do not reassign child variables.
        if ((dirtyFlags & 0x2400L) != 0) {
            this.includedBinding.setRecommendationClickListener(recentlyViewListener);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            this.includedBinding.setSeeMoreListener(seeMoreListenerRecentlyViewed);
        }
        if ((dirtyFlags & 0x2040L) != 0) {
            // The social row is rebuilt from UiUtil.getSocialList(), with the current listener
            // passed in, whenever that listener changes or on full invalidation.
            HomeViewBindings.addSocialView(this.firstContainer, UiUtil.getSocialList(), socialIconClickListener);
        }
        if ((dirtyFlags & 0x2800L) != 0) {
            this.recentlyViewedBinding.getRoot().setVisibility(isShowViewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2080L) != 0) {
            this.recentlyViewedBinding.setHomeViewModel(homeViewModel);
        }
        if ((dirtyFlags & 0x2100L) != 0) {
            this.recentlyViewedBinding.setHomeComponent(homeComponent);
        }
        if ((dirtyFlags & 0x2200L) != 0) {
            this.recentlyViewedBinding.setOfferBannerClickListener(offerBannerClickListener);
        }
        if ((dirtyFlags & 0x2082L) != 0) {
            this.contentLayout.setVisibility(homeViewModelIsLoadingGetViewVISIBLEViewGONE);
        }
        // Children run their pending bindings after their variables are pushed above, so they bind
        // with those values in the same pass.
        ViewDataBinding.executeBindingsOn(includedBinding);
        ViewDataBinding.executeBindingsOn(recentlyViewedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for this binding too.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        if (recentlyViewedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2000L;
        }
        // Children are invalidated before this binding schedules its rebind, so the cascaded
        // executeBindingsOn calls find them dirty.
        includedBinding.invalidateAll();
        recentlyViewedBinding.invalidateAll();
        requestRebind();
    }

    private boolean onOfferCountdownChanged(RecentlyViewedContainerBinding includedBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
            return true;
        }
    }

    /**
     * Local field 1 is the view model's loading flag. Only fieldId 0 sets 0x2, which the 0x2082
     * mask turns into the content layout's visibility; any other fieldId returns false.
     */
    private boolean onLoadingChanged(ObservableBoolean obj, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
            return true;
        }
    }

    private boolean onRecentlyViewedChanged(OfferCountdownTimerBinding includedBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
            return true;
        }
    }

        @Override
        protected boolean onFieldChange ( int localFieldId, Object object, int fieldId){
            // Dispatches by the local field id given to updateRegistration; returning true makes
            // the base class schedule a rebind.
            switch (localFieldId) {
                case 0:
                    return onRecentlyViewedChanged((OfferCountdownTimerBinding) object, fieldId);
                case 1:
                    return onLoadingChanged((ObservableBoolean) object, fieldId);
                case 2:
                    return onOfferCountdownChanged((RecentlyViewedContainerBinding) object, fieldId);
            }
            return false;
        }

        @Override
        public void setBindingCallback (@ Nullable HomeScreenCallback BindingCallback){
            // Stores the callback only; setting it neither marks a dirty bit nor requests a
            // rebind.
            this.bindingCallback = BindingCallback;
        }


        @Override
        public void setContainerClickListener (@ Nullable HomeScreenClickListener ContainerClickListener){
            this.containerClickListener = ContainerClickListener;
        }

        @Override
        public void setSocialIconClickListener (@ Nullable SocialIconClickListener SocialIconClickListener){
            this.socialIconClickListener = SocialIconClickListener;
            synchronized(this) {
                // Bit 0x40 drives only the social row rebuild (mask 0x2040).
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(165);
            super.requestRebind();
        }

        @ Override
        public void setHomeViewModel (@ Nullable HomeScreenVM HomeViewModel){
            this.homeViewModel = HomeViewModel;
            synchronized(this) {
                // Bit 0x80 feeds both the loading registration (mask 0x2082) and
                // recentlyViewedBinding's view model (mask 0x2080).
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }

        public void setUiUtils (UiUtil uiUtils){
            // Stored without a dirty bit; executeBindings calls UiUtil.getSocialList() statically
            // rather than through this field.
            this.uiUtil = uiUtils;
        }

        @Override
        public void setHomeComponent (@ Nullable HomeScreenComponent HomeComponent){
            this.homeComponent = HomeComponent;
            synchronized(this) {
                // Bit 0x100 reaches only recentlyViewedBinding.setHomeComponent.
                mDirtyFlags |= 0x100L;
            }
            notifyPropertyChanged(62);
            super.requestRebind();
        }

        @Override
        public void setOfferBannerClickListener (@ Nullable HomeScreenClickListener.OfferBannerClickListener OfferBannerClickListener){
            this.offerBannerClickListener = OfferBannerClickListener;
            synchronized(this) {
                // Bit 0x200 reaches only recentlyViewedBinding.setOfferBannerClickListener.
                mDirtyFlags |= 0x200L;
            }
            notifyPropertyChanged(117);
            super.requestRebind();
        }

        @Override
        public void setRecentlyViewListener (@ Nullable RecommendationListener RecentlyViewListener){
            this.recentlyViewListener = RecentlyViewListener;
            synchronized(this) {
                // Bit 0x400 reaches only includedBinding.setRecommendationClickListener.
                mDirtyFlags |= 0x400L;
            }
            notifyPropertyChanged(139);
            super.requestRebind();
        }

        @Override
        public void setIsShowView (@ Nullable Boolean IsShowView){
            this.isShowView = IsShowView;
            synchronized(this) {
                // Bit 0x800 recomputes the recently viewed visibility; for example, setting false
                // gives 8 and hides that child's root.
                mDirtyFlags |= 0x800L;
            }
            notifyPropertyChanged(78);
            super.requestRebind();
        }

        @Override
        public void setSeeMoreListenerRecentlyViewed (@ Nullable HomeScreenClickListener.SeeMoreClickListener SeeMoreListenerRecentlyViewed){
            this.seeMoreListenerRecentlyViewed = SeeMoreListenerRecentlyViewed;
            synchronized(this) {
                // Bit 0x1000 reaches only includedBinding.setSeeMoreListener.
                mDirtyFlags |= 0x1000L;
            }
            notifyPropertyChanged(154);
            super.requestRebind();
        }

        @Override
        public boolean setVariable ( int variableId, @ Nullable Object variable){
            // Ten ids are accepted. Ids 42, 6 and 19 route to setters that store without
            // rebinding, and unknown ids return false.
            boolean variableSet = true;
            if (42 == variableId) {
                setContainerClickListener((HomeScreenClickListener) variable);
            } else if (117 == variableId) {
                setOfferBannerClickListener((HomeScreenClickListener.OfferBannerClickListener) variable);
            } else if (139 == variableId) {
                setRecentlyViewListener((RecommendationListener) variable);
            } else if (6 == variableId) {
                setUiUtils((UiUtil) variable);
            } else if (19 == variableId) {
                setBindingCallback((HomeScreenCallback) variable);
            } else if (78 == variableId) {
                setIsShowView((Boolean) variable);
            } else if (2 == variableId) {
                setHomeViewModel((HomeScreenVM) variable);
            } else if (62 == variableId) {
                setHomeComponent((HomeScreenComponent) variable);
            } else if (154 == variableId) {
                setSeeMoreListenerRecentlyViewed((HomeScreenClickListener.SeeMoreClickListener) variable);
            } else if (165 == variableId) {
                setSocialIconClickListener((SocialIconClickListener) variable);
            } else {
                variableSet = false;
            }
            return variableSet;
        }
    }
