/*
 * Binds a return-to-cart panel to an AdjustProductViewModel: confirmButton's visibility is taken
 * directly from the integer in getShowReturnToCartButton(), title is shown only when
 * getLowofStockListCount() is above zero, and a confirmButton click calls returnToCart(). The
 * LiveData is observed at local field 0 (bit 0x1), the view model setter sets 0x2 and
 * invalidateAll sets 0x4. executeBindings reads the count only for 0x2 or 0x4, but re-reads the
 * LiveData on any of the three bits.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;
import app.cart.AdjustProductViewModel;

public class ReturnToCartBinding3 extends CollectionPointActionsBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // description_text is mapped by its id into slot 3 rather than by a layout tag.
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_text, 3);
    }
    // listeners
    private final View.OnClickListener returnToCartClickListener;

    public ReturnToCartBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, indexes 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, sViewsWithIds));
    }
    private ReturnToCartBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 matches the single observed local field, the return-to-cart LiveData; the listener
        // built below uses source id 1, which the callback does not read.
        super(bindingComponent, root, 1
                , (Button) bindings[2]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.confirmButton.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.returnToCartClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in masks 0x7, 0x6 and 0x4, so alone it refreshes both visibilities and
                // attaches the listener.
                mDirtyFlags = 0x4L;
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
        // Only the viewModel id belongs to this layout; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((AdjustProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AdjustProductViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 is in masks 0x7 and 0x6, so a new view model re-reads the count and re-registers
            // the LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the LiveData; its handler marks 0x1 only for _all and returns true to request
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeShowReturnToCart((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowReturnToCart(androidx.lifecycle.MutableLiveData<java.lang.Integer> showReturnToCartButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared together under the lock so a change during this pass
            // triggers another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdjustProductViewModel dataBindingVar = this.viewModel;
        boolean lowofStockListCountAndroidxDatabindingViewDataBindingSafeUnboxviewModelGetLowofStockListCountGT0 = false;
        int showReturnToCartGET = 0;
        int datalowofStockListCountAndroidxDatabindingViewDataBindingSafeUnboxviewModelGetLowofStockListCountGT0VISIBLEdalowofStockListCountAndroidxDatabindingViewDataBindingSafeUnboxviewModelGetLowofStockListCountGT0GONE = 0;
        LiveData<java.lang.Integer> showReturnToCart = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // The count is a plain Integer with no observer, so it is read only for a new view
            // model or a full invalidate; a later change to it shows only after one of those.
            if ((dirtyFlags & 0x6L) != 0) {

                // read viewModel.getLowofStockListCount()
                java.lang.Integer lowofStockListCount = (dataBindingVar != null) ? dataBindingVar.getLowofStockListCount() : null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLowofStockListCount()) > 0
                lowofStockListCountAndroidxDatabindingViewDataBindingSafeUnboxviewModelGetLowofStockListCountGT0 = ViewDataBinding.safeUnbox(lowofStockListCount) > 0;
            // safeUnbox turns null into 0, so a null view model or count gives false and the title
            // GONE, while a count of 3 gives true and VISIBLE.
            if((dirtyFlags & 0x6L) != 0) {
                if(lowofStockListCountAndroidxDatabindingViewDataBindingSafeUnboxviewModelGetLowofStockListCountGT0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLowofStockListCount()) > 0 ? View.VISIBLE : View.GONE
            datalowofStockListCountAndroidxDatabindingViewDataBindingSafeUnboxviewModelGetLowofStockListCountGT0VISIBLEdalowofStockListCountAndroidxDatabindingViewDataBindingSafeUnboxviewModelGetLowofStockListCountGT0GONE = (lowofStockListCountAndroidxDatabindingViewDataBindingSafeUnboxviewModelGetLowofStockListCountGT0) ? View.VISIBLE : View.GONE;
            }
            // read viewModel.getShowReturnToCartButton()
            showReturnToCart = (dataBindingVar != null) ? dataBindingVar.getShowReturnToCartButton() : null;
            // Registers the LiveData at local field 0 in place of the earlier one; a new value
            // sets 0x1 through onChangeShowReturnToCart, which re-runs this read and the button
            // visibility but skips the count.
            updateLiveDataRegistration(0, showReturnToCart);


            // read viewModel.getShowReturnToCartButton().getValue()
            java.lang.Integer showReturnToCartValue = (showReturnToCart != null) ? showReturnToCart.getValue() : null;
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowReturnToCartButton().getValue())
            showReturnToCartGET = ViewDataBinding.safeUnbox(showReturnToCartValue);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The integer is used as the visibility constant itself; a null LiveData or value
            // unboxes to 0, which equals View.VISIBLE, so the button is shown.
            this.confirmButton.setVisibility(showReturnToCartGET);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The same listener instance is attached only on the full-invalidate bit.
            this.confirmButton.setOnClickListener(returnToCartClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Written only under 0x6, the same mask that computed the value.
            this.title.setVisibility(datalowofStockListCountAndroidxDatabindingViewDataBindingSafeUnboxviewModelGetLowofStockListCountGT0VISIBLEdalowofStockListCountAndroidxDatabindingViewDataBindingSafeUnboxviewModelGetLowofStockListCountGT0GONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // localize variables for thread safety
        // viewModel
        AdjustProductViewModel dataBindingVar = this.viewModel;
        // viewModel != null
        boolean dataBindingVarJavaLangObjectNull = false;



        // A null view model makes the click do nothing; otherwise returnToCart() is called.
        dataBindingVarJavaLangObjectNull = (dataBindingVar) != (null);
        if (dataBindingVarJavaLangObjectNull) {

            dataBindingVar.returnToCart();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showReturnToCart
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): returnToCartClickListener
        flag 3 (0x8L): !(viewModel.getLowofStockListCount() > 0)
        flag 4 (0x10L): viewModel.getLowofStockListCount() > 0
    flag mapping end*/
}
