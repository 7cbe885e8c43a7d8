/*
 * Binds an order list screen to a view model whose two observable booleans each toggle the
 * visibility of one container. Setting the view model marks its bit. executeBindings then reads
 * isOrderLoading and isLoading, registers them as observed local fields 0 and 1, and maps true to
 * VISIBLE and false to GONE. When either observable changes later, onFieldChange marks only its
 * own bit, so the next pass updates just that container. The click listener setter only stores the
 * value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.ots.orderlist.OrderListVM;
import com.selravik.ksa.tortalio.R;

import checkout2.OrderFragmentListener;

public class OrderListProfileFragmentLayoutBindingImpl extends OrderListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.compose, 3);
        // The compose view at slot 3 and iv_ball at slot 4 are found by id; the two containers at
        // slots 1 and 2 and the root at slot 0 are found through tags.
        sViewsWithIds.put(R.id.iv_ball, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;
    public OrderListProfileFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OrderListProfileFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields, which matches registration slots 0 and 1
        // in executeBindings.
        super(bindingComponent, root, 2
            , (ComposeView) bindings[3]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[1]
        );
        this.firstContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits are 0x1 isOrderLoading changed, 0x2 isLoading changed, 0x8 view model set
                // and 0x10 everything.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setClicklistener((OrderFragmentListener) variable);
        }
        else if (184 == variableId) {
            setViewModel((OrderListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClicklistener(@Nullable OrderFragmentListener Clicklistener) {
        // Only the field is stored; this setter sets no dirty bit and requests no rebind.
        this.mClicklistener = Clicklistener;
    }
    @Override
    public void setViewModel(@Nullable OrderListVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    // local field 0 observes isOrderLoading, local field 1 observes isLoading
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsOrderLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsOrderLoading(ObservableBoolean viewModelIsOrderLoading, int fieldId) {
        // A field id of 0 means the whole observable changed, which is what an ObservableBoolean
        // reports when it is set; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(ObservableBoolean viewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderListVM viewModel = mViewModel;

        ObservableBoolean viewModelIsOrderLoading = null;
        boolean orderListVMIsOrderLoading = false;
        int orderListVMIsOrderLoadingViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelIsLoading = null;
        boolean orderListVMIsLoading = false;
        int orderListVMIsLoadingReplacesViewVISIBLE = 0;

        // Mask 0x1b is the union of 0x19 (isOrderLoading, view model, all) and 0x1a (isLoading,
        // view model, all).
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.isOrderLoading()
                if (viewModel != null) {
                    viewModelIsOrderLoading = viewModel.isOrderLoading();
                }
                // Registering in slot 0 replaces any observable registered there before, and a
                // null value clears the slot, so a replaced view model's flag stops driving this
                // container.
                updateRegistration(0, viewModelIsOrderLoading);
                if (viewModelIsOrderLoading != null) {
                    // A null view model or a null observable leaves the flag false, which hides
                    // the container.
                    orderListVMIsOrderLoading = viewModelIsOrderLoading.get();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if(orderListVMIsOrderLoading) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // For example, isOrderLoading true gives View.VISIBLE for secondContainer, and
                // false gives View.GONE.
                orderListVMIsOrderLoadingViewVISIBLEViewGONE = ((orderListVMIsOrderLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.isLoading()
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                }
                updateRegistration(1, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    orderListVMIsLoading = viewModelIsLoading.get();
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if(orderListVMIsLoading) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // isLoading true shows firstContainer, and false removes it from layout with GONE.
                orderListVMIsLoadingReplacesViewVISIBLE = ((orderListVMIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Only an isLoading change, a new view model or a full invalidation reaches this call;
            // an isOrderLoading change alone leaves firstContainer as it is.
            this.firstContainer.setVisibility(orderListVMIsLoadingReplacesViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.secondContainer.setVisibility(orderListVMIsOrderLoadingViewVISIBLEViewGONE);
        }
    }
}
