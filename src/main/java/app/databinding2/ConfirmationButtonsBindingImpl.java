/*
 * Binds an order confirmation bar. The view model's observable order number is shown in a text
 * view, and two buttons forward clicks to the view model. The order number field is registered as
 * local field 0 on each bound pass, so a new value sets bit 0x1 and only the text is refreshed.
 * Both buttons use this class as their callback through ClickHandler instances with source ids 2
 * and 1, and _internalCallbackOnClick tells them apart by that id.
 */
package app.databinding2;

import android.text.BidiFormatter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selravik.ksa.tortalio.BR;
import callback.ClickHandler;
import app.checkout.summary.ConfirmationViewModel;

public class ConfirmationButtonsBindingImpl extends ConfirmationButtonsBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView orderNumberView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener cancelOrderClickListener;
    @Nullable
    private final android.view.View.OnClickListener backToPaymentClickListener;

    // long fields
    private long dirtyFlags = -1L;
    public ConfirmationButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the order number text, 2 the back-to-payment button and 3
        // the cancel button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ConfirmationButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.backToPaymentButton.setTag(null);
        this.cancelOrderButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderNumberView = (android.widget.TextView) bindings[1];
        this.orderNumberView.setTag(null);
        setRootTag(root);
        // listeners
        cancelOrderClickListener = new ClickHandler(this, 2);
        backToPaymentClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 is the order number field, 0x2 the view model and 0x4 a full rebind.
                dirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((ConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ConfirmationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onOrderNumberChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onOrderNumberChanged(androidx.databinding.ObservableField<java.lang.String> OrderNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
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
        ConfirmationViewModel viewModel = this.viewModel;
        java.lang.String orderNumberViewDialogChatIdJavaUtilCollectionsSingletonOrderNumberGet = null;
        androidx.databinding.ObservableField<java.lang.String> orderNumber = null;
        java.lang.String orderNumberGet = null;
        java.lang.String orderNumberViewDialogChatIdJavaUtilCollectionsSingletonOrderNumberGetJavaLangStringEmpty = null;

        // 0x7 covers all three bits, so any change, including a new view model, reads the order
        // number again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.orderNumber
                    orderNumber = viewModel.getMOrderconfirmationNumber();
                }
                // Follows the view model's current ObservableField. A null field removes the old
                // observer and leaves orderNumberGet null.
                updateRegistration(0, orderNumber);


                if (orderNumber != null) {
                    // read viewModel.orderNumber.get()
                    orderNumberGet = orderNumber.get();
                }

                // wrap the order number for bidirectional text
                orderNumberViewDialogChatIdJavaUtilCollectionsSingletonOrderNumberGetJavaLangStringEmpty = BidiFormatter.getInstance().unicodeWrap(orderNumberGet);

                orderNumberViewDialogChatIdJavaUtilCollectionsSingletonOrderNumberGet = orderNumberViewDialogChatIdJavaUtilCollectionsSingletonOrderNumberGetJavaLangStringEmpty;
        }
        // Both listeners are attached only on the full-rebind pass; the view model is looked up
        // when a button is clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.backToPaymentButton.setOnClickListener(backToPaymentClickListener);
            this.cancelOrderButton.setOnClickListener(cancelOrderClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.orderNumberView, orderNumberViewDialogChatIdJavaUtilCollectionsSingletonOrderNumberGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The ClickHandler source id selects the action. An id without a case does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ConfirmationViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model bound, the click is ignored; the same check guards case 1.
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickCancelOrder();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                ConfirmationViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickBackToPayment();
                }
                break;
            }
        }
    }
}
