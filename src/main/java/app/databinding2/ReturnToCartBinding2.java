/*
 * Binds a row holding a return-to-cart button to an AdjustProductViewModel. The view model's
 * showReturnToCartButton LiveData supplies the button's visibility value, and a ClickHandler
 * routes clicks to returnToCart on the current view model. setViewModel and LiveData changes set
 * dirty bits and request a rebind. executeBindings then rereads the LiveData, moves its observer
 * onto it and applies the visibility.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.cart.AdjustProductViewModel;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;

import com.garvatro.ui.base.DeliveryViewModel;

public class ReturnToCartBinding2 extends ButtonRowBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The spacer gets slot 2 of the three-slot bindings array; slot 0 is the root LinearLayout
        // and slot 1 is the button.
        sViewsWithIds.put(R.id.crm_id_space7, 2);
    }

    /**
     * The bits are 0x1 LiveData value changed, 0x2 view model replaced and 0x4 full refresh; the
     * initial -1 marks everything pending.
     */
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener returnClickListener;

    public ReturnToCartBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReturnToCartBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, local id 0, which is the showReturnToCartButton LiveData.
        super(bindingComponent, root, 1
                , (Button) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.actionButton.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        this.returnClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough: it lies in 0x7, which covers visibility, and it is the only
                // bit that attaches the click listener.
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
        if (BR.viewModel == variableId) {
            setViewModel((AdjustProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onReturnButtonChange(androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelShowReturnToCartButton, int fieldId) {
        // Only BR.all marks the button dirty.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onReturnButtonChange((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    public void setViewModel(@Nullable AdjustProductViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowReturnToCartButtonGetValueInt = 0;
        AdjustProductViewModel viewModelJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelShowReturnToCartButton = null;
        java.lang.Integer viewModelShowReturnToCartButtonGetValueJavaLangObjectNull = null;

        viewModelJavaLangObjectNull = viewModel;


        // Any input bit rereads the LiveData from the current view model. With a null view model,
        // null is registered and the previous LiveData is no longer observed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModelJavaLangObjectNull != null) {
                    // read viewModel.showReturnToCartButton
                    viewModelShowReturnToCartButton = viewModelJavaLangObjectNull.getShowReturnToCartButton();
                }
                updateLiveDataRegistration(0, viewModelShowReturnToCartButton);


                // read viewModel.showReturnToCartButton.getValue()
                viewModelShowReturnToCartButtonGetValueJavaLangObjectNull = viewModelShowReturnToCartButton != null ? viewModelShowReturnToCartButton.getValue() : null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showReturnToCartButton.getValue())
                viewModelShowReturnToCartButtonGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowReturnToCartButtonGetValueJavaLangObjectNull);
        }
        // The value goes straight to setVisibility, so it is expected to be View.VISIBLE,
        // INVISIBLE or GONE. A null view model, LiveData or value unboxes to 0, which is
        // View.VISIBLE, so the button shows by default.
        if ((dirtyFlags & 0x7L) != 0) {

            this.actionButton.setVisibility(viewModelShowReturnToCartButtonGetValueInt);
        }
        // Set only on a full refresh, because the handler reads this.viewModel when clicked, so a
        // later view model still receives clicks.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton.setOnClickListener(returnClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        DeliveryViewModel viewModel = null;



        // The view model is read at click time; if none is set, the click does nothing.
        viewModel = this.viewModel;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {


            viewModel.returnToCart();
        }
    }
}
