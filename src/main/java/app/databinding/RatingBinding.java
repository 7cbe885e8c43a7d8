/*
 * Binds a secondary rating row: the rating data's label and rate value fill two text views, and
 * the data object selects the step image through ProductDetailBindingAdapterKt.setRatingStepImage.
 * setSecondaryRatingData stores the data, sets bit 1 and requests a rebind, and the constructor's
 * full rebind sets bit 2. executeBindings redraws all three views when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.selravik.base.products.model.reviewRating.SecondaryRatingData;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.ksa.tortalio.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RatingBinding extends SecondaryRatingBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // ll_rating has no expression, so it is located by id into slot 4 and handed to the base
        // class.
        sViewsWithIds.put(R.id.ll_rating, 4);
    }

    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    private final TextView labelView;
    private final ImageView ratingImage;

    public RatingBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: root 0, label 1, rating image 2, rating text 3 and rating container 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        this.ratingImage = (ImageView) bindings[2];
        this.ratingImage.setTag(null);
        this.ratingText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full rebind; if no data has been set by then, both texts are set to
            // null on that pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        if (150 == variableId) {
            setSecondaryRatingData((SecondaryRatingData) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setSecondaryRatingData(SecondaryRatingData secondaryRatingData) {
        this.mRatingData = secondaryRatingData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String label = null;
        String rateVal = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SecondaryRatingData ratingData = this.mRatingData;
        // The two strings are read only from non-null data; with null data both stay null and the
        // texts are cleared.
        if ((dirtyFlags & 3) != 0 && ratingData != null) {
            rateVal = ratingData.getRateVal();
            label = ratingData.getLabel();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
            // Receives the data object itself, including when it is null.
            ProductDetailBindingAdapterKt.setRatingStepImage(this.ratingImage, ratingData);
            TextViewBindingAdapter.setText(this.ratingText, rateVal);
        }
    }
}
