/*
 * Concrete binding for a collapsible product adjustment section. The view model's
 * isArrowIconClicked flag swaps the arrow drawable and hides or shows the first RecyclerView. The
 * size of avaialableProductList shows or hides the content container, and a click on that
 * container calls the view model's onArrowIconClicked. Setters and observers only set bits in
 * mDirtyFlags and request a rebind, and executeBindings takes and clears them under the lock
 * before recomputing the parts their masks select. onFieldChange turns changes in either
 * observable into bit 0 or 1.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selravik.checkout.phase2.model.Product;

import java.util.List;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;
import app.cart.AdjustProductViewModel;
import androidx.appcompat.content.res.AppCompatResources;

@SuppressWarnings("unchecked")
public class ProductAdjustListItemBindingImpl extends ProductAdjustListItemBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the second list and the header are found by id, at indexes 4 and 5; indexes 0 to 3
        // are the tagged views.
        sViewsWithIds.put(R.id.adjust_product_list, 4);
        sViewsWithIds.put(R.id.productListHeader, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentContainer;
    @NonNull
    private final android.widget.ImageView arrowIconView;

    public ProductAdjustListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProductAdjustListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: the ObservableField in slot 0 and the avaialableProductList LiveData in slot 1.
        super(bindingComponent, root, 2
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Held as private fields of this class: both are updated in executeBindings, and the
        // container also receives the click listener.
        this.contentContainer = (android.widget.LinearLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.arrowIconView = (android.widget.ImageView) bindings[2];
        this.arrowIconView.setTag(null);
        this.scrollView.setTag(null);
        this.firstRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 3 alone hits every mask used below (0xd, 0xe and 0x8), so the first pass sets
            // the drawable, both visibilities and the listener.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AdjustProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AdjustProductViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 lies in both 0xd and 0xe, so a new view model re-reads both observables and
            // moves both registrations to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is registered with updateRegistration and slot 1 with
                // updateLiveDataRegistration; these casts must match the objects placed in those
                // slots.
                return onChangeArrowIconClicked((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeAvailableProductList((androidx.lifecycle.MutableLiveData<java.util.List<com.selravik.checkout.phase2.model.Product>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArrowIconClicked(androidx.databinding.ObservableField<Boolean> ArrowIconClicked, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0; other field ids return false and
        // request nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvailableProductList(androidx.lifecycle.MutableLiveData<java.util.List<com.selravik.checkout.phase2.model.Product>> AvailableProductList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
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
        AdjustProductViewModel viewModel = this.mViewModel;
        int contentContainerVisibility = 0;
        int recyclerViewVisibility = 0;
        Drawable arrowIconDrawable = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    ObservableField<Boolean> arrowIconClicked = null;

                    if (viewModel != null) {
                        // read viewModel.isArrowIconClicked
                        arrowIconClicked = viewModel.isArrowIconClicked();
                    }
                    // Passing null here, when there is no view model, removes the old observer
                    // from slot 0.
                    updateRegistration(0, arrowIconClicked);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isArrowIconClicked.get())
                    boolean arrowIconClickedGet = ViewDataBinding.safeUnbox(arrowIconClicked != null ? arrowIconClicked.get() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(arrowIconClickedGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // Example: a flag of true gives recycler GONE and arrowDown; false gives
                    // VISIBLE and arrowUp.
                    recyclerViewVisibility = ((arrowIconClickedGet) ? android.view.View.GONE : android.view.View.VISIBLE);
                    // Loaded through AppCompatResources with the arrow view's context; each pass
                    // that enters this block loads the drawable again.
                    arrowIconDrawable = AppCompatResources.getDrawable(arrowIconView.getContext(), ((arrowIconClickedGet) ? R.drawable.arrowDown : R.drawable.arrowUp));
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    androidx.lifecycle.MutableLiveData<List<Product>> avaialableProductList = null;
                    List<Product> avaialableProductListGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.avaialableProductList
                        avaialableProductList = viewModel.getAvaialableProductList();
                    }
                    // A null LiveData clears any observer left in slot 1.
                    updateLiveDataRegistration(1, avaialableProductList);


                    if (avaialableProductList != null) {
                        // read viewModel.avaialableProductList.getValue()
                        avaialableProductListGetValue = avaialableProductList.getValue();
                    }


                    // read avaialableProductList.getValue().size() > 0
                    boolean hasAvailableProducts = ((avaialableProductListGetValue != null) ? avaialableProductListGetValue.size() : 0) > 0;
                if((dirtyFlags & 0xeL) != 0) {
                    if(hasAvailableProducts) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    contentContainerVisibility = ((hasAvailableProducts) ? android.view.View.VISIBLE : android.view.View.GONE);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Mask 0xe fires on a list change, a new view model or invalidateAll, but not when
            // only the arrow flag changes.
            this.contentContainer.setVisibility(contentContainerVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Set only when bit 3 is set; the callback reads mViewModel at click time, so it
            // always reaches the current view model.
            this.contentContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The drawable and the recycler visibility are applied together, since both come from
            // the same flag.
            ImageViewBindingAdapter.setImageDrawable(this.arrowIconView, arrowIconDrawable);
            this.firstRecyclerView.setVisibility(recyclerViewVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // listener fields
    private final android.view.View.OnClickListener mCallback1;

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AdjustProductViewModel viewModel = this.mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click is dropped and the arrow state stays as it was.
        if (viewModelJavaLangObjectNull) {




            viewModel.onArrowIconClicked();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isArrowIconClicked
        flag 1 (0x2L): viewModel.avaialableProductList
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): avaialableProductList.size() > 0 ? VISIBLE : GONE
        flag 5 (0x20L): avaialableProductList.size() > 0 ? VISIBLE : GONE
        flag 6 (0x40L): viewModel.isArrowIconClicked.get() ? GONE : VISIBLE
        flag 7 (0x80L): viewModel.isArrowIconClicked.get() ? GONE : VISIBLE
        flag 8 (0x100L): viewModel.isArrowIconClicked.get() ? arrowDown : arrowUp
        flag 9 (0x200L): viewModel.isArrowIconClicked.get() ? arrowDown : arrowUp
    flag mapping end*/
}
