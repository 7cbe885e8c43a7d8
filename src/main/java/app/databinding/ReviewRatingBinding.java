/*
 * Binds one review row. A Review's title, text, date, primary rating and secondary ratings go into
 * seven views, and a click on the chevron thumbnail is reported to a ReviewListener along with the
 * review and its position. Each setter stores its variable, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits, and it writes views only when the
 * review bit (0x2) or the full-invalidation bit (0x8) is set. Position and listener are read only
 * at click time.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.category.ReviewListener;

import com.selravik.base.products.model.reviewRating.PrimaryRating;
import com.selravik.base.products.model.reviewRating.Review;
import com.selravik.base.products.model.reviewRating.SecondaryRatings;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.ksa.tortalio.R;

public class ReviewRatingBinding extends ReviewBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final TextView reviewDateView;
    private final LinearLayout secondaryRatingsLayout;
    private final TextView reviewTitleView;
    private final TextView reviewTextView;
    private final android.view.View.OnClickListener mCallback;
    /**
     * Bit set of pending changes: 0x1 position, 0x2 review data, 0x4 listener, 0x8 full
     * invalidation. It is read and written under synchronized(this).
     */
    private long mDirtyFlags;

    static {
        // There are no included layouts and no views kept by id only, so mapBindings works from
        // view tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ReviewRatingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a seven-slot array, and the private constructor reads indexes 0 to 6,
        // so this count must match the layout's bound views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The fields are read at click time, so a click reports the review and position set last,
        // even while a rebind is still pending. sourceId is not checked, and with no listener the
        // click is dropped.
        final Review reviewData = this.mReviewData;
        final Integer position = this.mPosition;
        final ReviewListener reviewListener = this.mListener;
        boolean listenerNotNull = reviewListener != null ? true : false;
        if (listenerNotNull) {
            reviewListener.onSecondaryReviewClick(reviewData, position);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter running during this pass
        // sets fresh bits for the next pass instead of having them lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Review reviewData = this.mReviewData;
        float primaryRatingRatingValue;
        SecondaryRatings reviewDataSecondaryRatings;
        String reviewDataReviewTitle;
        String reviewDataReviewText;
        boolean reviewDataShowSecondaryRating;
        boolean isEmptyReviewDataReviewTitle;
        final int reviewTitleVisibility;
        Drawable thumbnailAndroidDrawableDrawableThumbnailGetContextReviewDataReviewTextBooleanFalseComIkeaKsaTortalioRDrawableIcChevronUpSmallAndroidDrawableDrawableThumbnailGetContextComIkeaKsaTortalioRDrawableIcChevronDownSmall;
        int reviewDataReviewTitleVisibility;
        // 0xa covers the review bit (0x2) and the full-invalidation bit (0x8). A change to
        // position (0x1) or listener (0x4) alone skips every view update.
        long dirtyFlagsMask = 0xaL;
        PrimaryRating reviewDataPrimaryRating = null;
        primaryRatingRatingValue = 0f;
        reviewDataSecondaryRatings = null;
        reviewDataReviewTitle = null;
        reviewDataReviewText = null;
        isEmptyReviewDataReviewTitle = false;
        reviewDataShowSecondaryRating = false;
        thumbnailAndroidDrawableDrawableThumbnailGetContextReviewDataReviewTextBooleanFalseComIkeaKsaTortalioRDrawableIcChevronUpSmallAndroidDrawableDrawableThumbnailGetContextComIkeaKsaTortalioRDrawableIcChevronDownSmall = null;
        reviewDataReviewTitleVisibility = 0;
        if ((dirtyFlags & dirtyFlagsMask) != 0) {

            // With a null review every value keeps its default: null texts, rating 0f and
            // secondary ratings hidden. That gives the down chevron and a visible title.
            if(reviewData != null) {
                reviewDataPrimaryRating = reviewData.getPrimaryRating();
                reviewDataSecondaryRatings = reviewData.getSecondaryRatings();
                reviewDataReviewTitle = reviewData.getReviewTitle();
                reviewDataReviewText = reviewData.getReviewText();
                reviewDataShowSecondaryRating = reviewData.isShowSecondaryRating();
            }


            if((dirtyFlags & dirtyFlagsMask) != 0) {
                if(reviewDataShowSecondaryRating) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }


            // a null title counts as not empty
            isEmptyReviewDataReviewTitle = reviewDataReviewTitle != null ? reviewDataReviewTitle.isEmpty() : false;

            // read primaryRating != null ? primaryRating.ratingValue : 0f
            primaryRatingRatingValue = reviewDataPrimaryRating != null ? reviewDataPrimaryRating.getRatingValue() : 0f;

            if((dirtyFlags & dirtyFlagsMask) != 0) {
                if(isEmptyReviewDataReviewTitle) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read showSecondaryRating ? @drawable/ic_chevron_up_small : @drawable/ic_chevron_down_small
            thumbnailAndroidDrawableDrawableThumbnailGetContextReviewDataReviewTextBooleanFalseComIkeaKsaTortalioRDrawableIcChevronUpSmallAndroidDrawableDrawableThumbnailGetContextComIkeaKsaTortalioRDrawableIcChevronDownSmall = reviewDataShowSecondaryRating ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thumbnail.getContext(), R.drawable.ic_chevron_up_small) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thumbnail.getContext(), R.drawable.ic_chevron_down_small);

            // read reviewData.reviewTitle.isEmpty() ? View.GONE : View.VISIBLE
            reviewTitleVisibility = isEmptyReviewDataReviewTitle ? View.GONE : View.VISIBLE;

            // For example, a title of "" gives GONE, while "Great" or a null title gives VISIBLE,
            // so a null title leaves an empty but visible view.
            reviewDataReviewTitleVisibility = reviewTitleVisibility;
        }
        // The click listener is attached only on full invalidation, which the constructor triggers
        // once. Later review changes leave the listener in place.
        if ((dirtyFlags & 0x8L) != 0) {

            this.thumbnail.setOnClickListener(mCallback);
        }
        // All view writes happen in this one block from the same locals, so the chevron, date,
        // secondary list, title, text and rating reflect the same Review snapshot.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.thumbnail, thumbnailAndroidDrawableDrawableThumbnailGetContextReviewDataReviewTextBooleanFalseComIkeaKsaTortalioRDrawableIcChevronUpSmallAndroidDrawableDrawableThumbnailGetContextComIkeaKsaTortalioRDrawableIcChevronDownSmall);
            // The whole review, possibly null, goes to the date adapter rather than a single
            // field.
            ProductDetailBindingAdapterKt.setFormattedDateOnRating(this.reviewDateView, reviewData);
            // The secondary list receives the ratings, the show flag and the thumbnail view
            // together.
            ProductDetailBindingAdapterKt.bindReviewCategoryListView(this.secondaryRatingsLayout, reviewDataSecondaryRatings, reviewDataShowSecondaryRating, this.thumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewTitleView, reviewDataReviewTitle);
            this.reviewTitleView.setVisibility(reviewDataReviewTitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewTextView, reviewDataReviewText);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, primaryRatingRatingValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including the invalidation bit left by the
            // constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, so earlier bits are replaced. 0x8 alone still
                // passes both the 0x8 check and the 0xa check in executeBindings, so no view
                // update is skipped.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setListener(ReviewListener Listener) {
        // The field is stored before its bit is set, so a binding pass that sees the bit also sees
        // the new listener.
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // This id is the same one setVariable matches to route a listener here.
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer Position) {
        // Position affects only click reports, so its bit (0x1) causes no view writes.
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setReviewData(Review ReviewData) {
        // Setting the review bit (0x2) is what makes executeBindings rewrite every view on the
        // next pass.
        this.mReviewData = ReviewData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The ids match those each setter passes to notifyPropertyChanged. An unknown id returns
        // false and changes nothing, and a value of the wrong type throws ClassCastException at
        // the cast.
        if (129 == variableId) {
            setPosition((Integer) variable);
        }
        else if (145 == variableId) {
            setReviewData((Review) variable);
        }
        else if (93 == variableId) {
            setListener((ReviewListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so observed field changes never mark this binding dirty.
        return false;
    }

    private ReviewRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RatingBar) bindings[1]
            );
        // The handler is built with this binding and source id 1, and _internalCallbackOnClick
        // does not check the id.
        this.mCallback = new ClickHandler(this, 1);
        // -1 sets every bit, but the invalidateAll call at the end overwrites it with 0x8.
        this.mDirtyFlags = -1;
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.thumbnail.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reviewDateView = (TextView) bindings[3];
        this.reviewDateView.setTag(null);
        this.secondaryRatingsLayout = (LinearLayout) bindings[4];
        this.secondaryRatingsLayout.setTag(null);
        this.reviewTitleView = (TextView) bindings[5];
        this.reviewTitleView.setTag(null);
        this.reviewTextView = (TextView) bindings[6];
        this.reviewTextView.setTag(null);
        this.ratingBar.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // Schedules the first full bind, which also attaches the click listener.
        invalidateAll();
    }

}
