/*
 * Binds a review-rating view model and a review listener to a panel showing a rating bar, a
 * total-count text, a list of category ratings, a sort-filter label, two progress bars and two
 * clickable views. Four observables from the view model sit in observer slots 0 to 3, and a change
 * in any of them sets its dirty bit through onFieldChange and schedules a rebind. executeBindings
 * snapshots the bits, re-reads and re-registers only the observables whose bit or the view-model
 * bit is set, and updates just the matching views. Clicks reach _internalCallbackOnClick through
 * ClickHandler callbacks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;

public class ReviewRatingBinding3 extends ReviewRatingBinding2 implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These four views have ids but no bound expressions, so they are found by id into slots
        // 10 to 13 of the 14-slot array.
        sViewsWithIds.put(R.id.nestedScrollRootView, 10);
        sViewsWithIds.put(R.id.tv_average_customer_rating, 11);
        sViewsWithIds.put(R.id.iv_down, 12);
        sViewsWithIds.put(R.id.rvReviewList, 13);
    }

    /**
     * Bit layout: 0x1 review response, 0x2 loading, 0x4 rating filter, 0x8 pagination loading,
     * 0x10 listener, 0x20 view model and 0x40 full invalidation. Bits 0x80 to 0x400 are per-pass
     * branch markers set only on the local copy.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRatingContainer;
    private final android.widget.ImageView mSortIcon;
    private final RatingBar mRatingBar;
    private final TextView mCountText;
    private final LinearLayout mCategoryList;
    private final RelativeLayout mCrossButton;
    private final ProgressBar mLoadingIndicator;
    private final ProgressBar mPaginationIndicator;
    private final android.view.View.OnClickListener mSortClickListener;
    private final android.view.View.OnClickListener mCrossClickListener;

    public ReviewRatingBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 14 views: slots 0 to 9 from binding tags and slots 10 to 13 from
        // the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ReviewRatingBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 reserves the four observer slots that executeBindings registers with
        // ids 0 to 3.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[12]
                , (androidx.core.widget.NestedScrollView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
        );
        // Views that only this class updates are kept in private fields, and the parent receives
        // the ones it exposes.
        this.mRatingContainer = (android.widget.LinearLayout) bindings[0];
        this.mRatingContainer.setTag(null);
        this.mSortIcon = (android.widget.ImageView) bindings[1];
        this.mSortIcon.setTag(null);
        this.mRatingBar = (android.widget.RatingBar) bindings[3];
        this.mRatingBar.setTag(null);
        this.mCountText = (android.widget.TextView) bindings[4];
        this.mCountText.setTag(null);
        this.mCategoryList = (android.widget.LinearLayout) bindings[5];
        this.mCategoryList.setTag(null);
        this.mCrossButton = (android.widget.RelativeLayout) bindings[6];
        this.mCrossButton.setTag(null);
        this.mLoadingIndicator = (android.widget.ProgressBar) bindings[8];
        this.mLoadingIndicator.setTag(null);
        this.mPaginationIndicator = (android.widget.ProgressBar) bindings[9];
        this.mPaginationIndicator.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // click callbacks: id 1 for the sort icon, id 2 for the cross button
        mSortClickListener = new ClickHandler(this, 1);
        mCrossClickListener = new ClickHandler(this, 2);
        // invalidateAll sets 0x40, which every mask in executeBindings contains. The first pass
        // therefore reads all four observables and attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 93 and 184 match the ids that setListener and setViewModel pass to
        // notifyPropertyChanged. Any other id returns false.
        if (93 == variableId) {
            setListener((app.category.ReviewListener) variable);
        }
        else if (184 == variableId) {
            setViewModel((com.selravik.tortalio.ksa.view.pip.ReviewRatingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(app.category.ReviewListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x10 is in no mask of executeBindings, so a new listener changes no view. Clicks
            // read mListener directly when they happen.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    public void setViewModel(com.selravik.tortalio.ksa.view.pip.ReviewRatingVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every observable mask, so a new view model re-reads and re-registers
            // all four observables and refreshes every bound view.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration, and
        // each cast matches the type registered in that slot. An unknown slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onReviewResponseChanged((androidx.lifecycle.LiveData<com.selravik.base.products.model.reviewRating.ReviewRatingResponse>) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onRatingFilterChanged((androidx.lifecycle.MutableLiveData<com.selravik.network.util.BaseConstant.ratingFilter>) object, fieldId);
            case 3 :
                return onPaginationLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onReviewResponseChanged(androidx.lifecycle.LiveData<com.selravik.base.products.model.reviewRating.ReviewRatingResponse> viewModelGetReviewRatingResponse, int fieldId) {
        // Only fieldId 0, which reports a change of the whole object, marks the binding dirty.
        // Returning true makes the caller schedule a rebind, and any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean viewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRatingFilterChanged(androidx.lifecycle.MutableLiveData<com.selravik.network.util.BaseConstant.ratingFilter> viewModelCurrentRatingFilterVal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPaginationLoadingChanged(androidx.databinding.ObservableBoolean viewModelIsPaginationLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock, so an observer firing mid-pass sets its
        // bit on the cleared field and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.selravik.base.products.model.reviewRating.ReviewRatingResponse> viewModelGetReviewRatingResponse = null;
        com.selravik.base.products.model.reviewRating.ReviewStatistics viewModelGetReviewRatingResponseReviewStatistics = null;
        java.lang.String viewModelGetReviewRatingResponseReviewStatisticsTotalReviewCountViewModelCountText = null;
        com.selravik.base.products.model.reviewRating.ReviewRatingResponse viewModelGetReviewRatingResponseValue = null;
        // These defaults are what the views receive when any link in the view-model chain is null.
        float viewModelGetReviewRatingResponseReviewStatisticsPrimaryRatingRatingValue = 0f;
        boolean viewModelIsPaginationLoadingGet = false;
        androidx.databinding.ObservableBoolean viewModelIsLoading = null;
        int viewModelIsPaginationLoadingInt8 = 0;
        androidx.lifecycle.LiveData<com.selravik.network.util.BaseConstant.ratingFilter> viewModelCurrentRatingFilterVal = null;
        com.selravik.base.products.model.reviewRating.PrimaryRating viewModelGetReviewRatingResponseReviewStatisticsPrimaryRating = null;
        int viewModelGetReviewRatingResponseReviewStatisticsTotalReviewCount = 0;
        com.selravik.base.products.model.reviewRating.SecondaryRatings viewModelGetReviewRatingResponseReviewStatisticsSecondaryRatings = null;
        boolean viewModelIsLoadingGet = false;
        int viewModelIsLoadingInt8 = 0;
        androidx.databinding.ObservableBoolean viewModelIsPaginationLoading = null;
        com.selravik.tortalio.ksa.view.pip.ReviewRatingVM viewModel = mViewModel;
        com.selravik.network.util.BaseConstant.ratingFilter viewModelCurrentRatingFilterValGetValue = null;

        // 0x6f covers every source except the listener bit. When only 0x10 is set, nothing in this
        // method touches a view.
        if ((dirtyFlags & 0x6fL) != 0) {


            // 0x61 means the response changed, the view model changed or everything was
            // invalidated.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getReviewRatingResponse()
                        viewModelGetReviewRatingResponse = viewModel.getReviewRatingResponse();
                    }
                    // Registers slot 0 on the current LiveData and replaces any earlier one, so
                    // later emissions come back through onFieldChange. With a null view model the
                    // slot is given null.
                    updateLiveDataRegistration(0, viewModelGetReviewRatingResponse);


                    // Each step of the chain is null-checked, so a missing response, statistics
                    // object or primary rating leaves the count at 0 and the rating at 0f.
                    if (viewModelGetReviewRatingResponse != null) {
                        // read viewModel.getReviewRatingResponse().getValue()
                        viewModelGetReviewRatingResponseValue = viewModelGetReviewRatingResponse.getValue();
                    }


                    if (viewModelGetReviewRatingResponseValue != null) {
                        // read viewModel.getReviewRatingResponse().getValue().getReviewStatistics()
                        viewModelGetReviewRatingResponseReviewStatistics = viewModelGetReviewRatingResponseValue.getReviewStatistics();
                    }


                    // Example: a total of 42 is formatted into "(42)", and with no statistics the
                    // count stays 0 and the text becomes "(0)".
                    if (viewModelGetReviewRatingResponseReviewStatistics != null) {
                        // read viewModel.getReviewRatingResponse().getValue().getReviewStatistics().getSecondaryRatings()
                        viewModelGetReviewRatingResponseReviewStatisticsSecondaryRatings = viewModelGetReviewRatingResponseReviewStatistics.getSecondaryRatings();
                        // read viewModel.getReviewRatingResponse().getValue().getReviewStatistics().getPrimaryRating()
                        viewModelGetReviewRatingResponseReviewStatisticsPrimaryRating = viewModelGetReviewRatingResponseReviewStatistics.getPrimaryRating();
                        // read viewModel.getReviewRatingResponse().getValue().getReviewStatistics().getTotalReviewCount()
                        viewModelGetReviewRatingResponseReviewStatisticsTotalReviewCount = viewModelGetReviewRatingResponseReviewStatistics.getTotalReviewCount();
                    }


                    // total review count shown in parentheses
                    viewModelGetReviewRatingResponseReviewStatisticsTotalReviewCountViewModelCountText = (java.lang.String.format("(%s)", viewModelGetReviewRatingResponseReviewStatisticsTotalReviewCount));


                    if (viewModelGetReviewRatingResponseReviewStatisticsPrimaryRating != null) {
                        // read viewModel.getReviewRatingResponse().getValue().getReviewStatistics().getPrimaryRating().getRatingValue()
                        viewModelGetReviewRatingResponseReviewStatisticsPrimaryRatingRatingValue = viewModelGetReviewRatingResponseReviewStatisticsPrimaryRating.getRatingValue();
                    }
            }
            // 0x62 means the loading flag, the view model or a full invalidation changed.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading()
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    // Slot 1 observes the ObservableBoolean itself, so toggling it calls
                    // onLoadingChanged with fieldId 0.
                    updateRegistration(1, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading().get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
                // The branch markers 0x200 and 0x400 only note which value was read. Only the
                // resulting VISIBLE or GONE reaches the view.
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelIsLoadingGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.isLoading().get() ? View.VISIBLE : View.GONE
                    viewModelIsLoadingInt8 = viewModelIsLoadingGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x64 means the rating filter, the view model or a full invalidation changed.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCurrentRatingFilterVal()
                        viewModelCurrentRatingFilterVal = viewModel.getCurrentRatingFilterVal();
                    }
                    // Slot 2 tracks the filter LiveData, and its value, null included, is passed
                    // to setSortByFilter unchanged.
                    updateLiveDataRegistration(2, viewModelCurrentRatingFilterVal);


                    if (viewModelCurrentRatingFilterVal != null) {
                        // read viewModel.getCurrentRatingFilterVal().getValue()
                        viewModelCurrentRatingFilterValGetValue = viewModelCurrentRatingFilterVal.getValue();
                    }
            }
            // 0x68 means the pagination flag, the view model or a full invalidation changed. The
            // flag is registered in slot 3 the same way as the loading flag.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPaginationLoading()
                        viewModelIsPaginationLoading = viewModel.isPaginationLoading();
                    }
                    updateRegistration(3, viewModelIsPaginationLoading);


                    if (viewModelIsPaginationLoading != null) {
                        // read viewModel.isPaginationLoading().get()
                        viewModelIsPaginationLoadingGet = viewModelIsPaginationLoading.get();
                    }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelIsPaginationLoadingGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.isPaginationLoading().get() ? View.VISIBLE : View.GONE
                    viewModelIsPaginationLoadingInt8 = viewModelIsPaginationLoadingGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // The ClickHandler objects are final, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mSortIcon.setOnClickListener(mSortClickListener);
            this.mCrossButton.setOnClickListener(mCrossClickListener);
        }
        // The rating bar and the subtitle both get the same primary rating value, which is 0f when
        // missing. The category list also receives titleText from the parent and a fixed true
        // flag.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.mRatingBar, viewModelGetReviewRatingResponseReviewStatisticsPrimaryRatingRatingValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCountText, viewModelGetReviewRatingResponseReviewStatisticsTotalReviewCountViewModelCountText);
            com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt.bindReviewCategoryListView(this.mCategoryList, viewModelGetReviewRatingResponseReviewStatisticsSecondaryRatings, true, this.titleText);
            com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt.setPrimaryRating(this.subtitleText, viewModelGetReviewRatingResponseReviewStatisticsPrimaryRatingRatingValue);
        }
        // The two progress bars are driven separately, with 0x68 for pagination and 0x62 for
        // loading, so one toggling leaves the other as it was.
        if ((dirtyFlags & 0x68L) != 0) {

            this.mPaginationIndicator.setVisibility(viewModelIsPaginationLoadingInt8);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.mLoadingIndicator.setVisibility(viewModelIsLoadingInt8);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Runs only under 0x64, so a response or loading change leaves the sort label
            // untouched.
            com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt.setSortByFilter(this.countText, viewModelCurrentRatingFilterValGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is the id given to each ClickHandler in the constructor, and an unmatched id
        // does nothing.
        switch(sourceId) {
            case 1: {
                // listener, reviewListener != null
                boolean reviewListenerJavaLangObjectNull = false;
                // listener
                app.category.ReviewListener reviewListener = mListener;



                // The listener is read at click time, and when it is null the click is ignored.
                reviewListenerJavaLangObjectNull = (reviewListener) != (null);
                if (reviewListenerJavaLangObjectNull) {



                    reviewListener.onCrossBtnClick();
                }
                break;
            }
            case 2: {
                // listener, reviewListener != null
                boolean reviewListenerJavaLangObjectNull = false;
                // listener
                app.category.ReviewListener reviewListener = mListener;



                // This case uses the same null guard, so clicks before setListener is called have
                // no effect.
                reviewListenerJavaLangObjectNull = (reviewListener) != (null);
                if (reviewListenerJavaLangObjectNull) {



                    reviewListener.onSortFilterClick();
                }
                break;
            }
        }
    }
}
