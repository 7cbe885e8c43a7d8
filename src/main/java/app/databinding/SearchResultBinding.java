/*
 * Binds the search result header: a chip group of related searches, a text view shown and hidden
 * with it, and the title views. Its inputs are a search text, a product model and a page-title
 * TextView. The product model is also observed: setProductModel registers it in local field slot
 * 0, and its change notifications come back through onFieldChange to set the model's dirty bit.
 * executeBindings hides the chips and that text view when the model's did-you-mean list is null or
 * empty. It passes the search text, model and page title to SearchViewHelper to fill the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.browse.model.ProductModel;
import com.selravik.shared.browse.model.RelatedSearchItem;
import app.search.SearchViewHelper;

import java.util.List;

public class SearchResultBinding extends ChipGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_search_result_description, 4);
    }
    private final ConstraintLayout constraintLayout;
    /**
     * Bits are 0x1 for the model, 0x2 for the search text, 0x4 for the page-title view and 0x8 for
     * a full invalidation. executeBindings also sets 0x10 to 0x80 on its local copy to record
     * which did-you-mean branch was taken.
     */
    private long mDirtyFlags = -1L;

    public SearchResultBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus four child views. Only the description view at 4 is
        // listed in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields: the product model, in slot 0.
        super(bindingComponent, root, 1
        ,(ChipGroup) bindings[3]
        ,(TextView) bindings[2]
        ,(TextView) bindings[4]
        ,(TextView) bindings[1]
        );
        this.chipGroup.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (149 == variableId) {
            setSearchText((String) variable);
        }
        else if (134 == variableId) {
            setProductListPageTitle((TextView) variable);
        }
        else if (135 == variableId) {
            setProductModel((ProductModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductListPageTitle(TextView ProductListPageTitle) {
        this.mProductListPageTitle = ProductListPageTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    @Override
    public void setProductModel(ProductModel ProductModel) {
        // Moves the observation in slot 0 to the new model, so later changes inside it reach
        // onFieldChange.
        updateRegistration(0, ProductModel);
        this.mProductModel = ProductModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    @Override
    public void setSearchText(String SearchText) {
        this.mSearchText = SearchText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProductModelChanged((ProductModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the model dirty and returns true. Any other field id is ignored and
     * returns false, so it causes no rebind.
     */
    private boolean onProductModelChanged(ProductModel ProductModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean productModelDidYouMeanNotNull = false;
        boolean productModelDidYouMeanNotEmpty = true;
        String searchText = this.mSearchText;
        // 0 equals View.VISIBLE, so the chips and their text view stay visible unless the checks
        // below switch this to GONE.
        int didYouMeanVisibility = 0;
        TextView productListPageTitle = this.mProductListPageTitle;
        List<RelatedSearchItem> productModelDidYouMean = null;
        ProductModel productModel = this.mProductModel;

        // 0x9 means the model changed or everything was invalidated. Bit 0x80 then records a
        // non-null did-you-mean list and 0x40 a null one.
        if ((dirtyFlags & 0xfL) != 0 && (dirtyFlags & 0x9L) != 0) {
                if (productModel != null) {
                    productModelDidYouMean = productModel.getDidYouMean();
                }

                productModelDidYouMeanNotNull = productModelDidYouMean != null;
                if (productModelDidYouMeanNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
        }
        // the size is only looked at when the list is present
        if ((dirtyFlags & 0x80L) == 0 || (productModelDidYouMean != null ? productModelDidYouMean.size() : 0) <= 0) {
            // When only the search text or page title changed, 0x80 is unset and this flag goes
            // false, but the 0x9 block below is skipped, so visibility is left untouched.
            productModelDidYouMeanNotEmpty = false;
        }
        // Example: an empty list sets 0x80 but has size 0, so the flag is false, 0x10 is set and
        // visibility becomes GONE. A list of two items keeps it true, sets 0x20 and leaves
        // visibility at 0.
        if ((dirtyFlags & 0x9L) != 0) {
            if (!productModelDidYouMeanNotNull) {
                productModelDidYouMeanNotEmpty = false;
            }
            if (productModelDidYouMeanNotEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            if (!productModelDidYouMeanNotEmpty) {
                didYouMeanVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.chipGroup.setVisibility(didYouMeanVisibility);
            // setSearchChips is called with the model even when the group is GONE, and also when
            // the model is null.
            SearchViewHelper.setSearchChips(this.chipGroup, productModel);
            this.firstTextView.setVisibility(didYouMeanVisibility);
        }
        // 0xf covers any of the three variables or a full invalidation, so every input change
        // refreshes the title.
        if ((dirtyFlags & 0xfL) != 0) {
            SearchViewHelper.setSearchTitle(this.secondTextView, this.thirdTextView, searchText, productModel, productListPageTitle);
        }
    }
}
