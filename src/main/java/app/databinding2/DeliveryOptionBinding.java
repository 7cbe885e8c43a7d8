/*
 * Binds a delivery option row to a DeliveryAddressViewModel kept in mDeliveryViewModel; a click on
 * the title text calls setDeliveryOptionChangeClick(true) on that view model. No view displays
 * view model data and no observable field is registered. executeBindings therefore only attaches
 * the click listener on the initial pass. Setting the view model marks bit 0x1, which triggers a
 * pass that changes nothing visible.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel;

import callback.ClickHandler;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class DeliveryOptionBinding extends AddAddressTopViewBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sends the four views located by id to slots 2 to 5 of the six-entry array from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.deliveryIcon, 2);
        sViewsWithIds.put(R.id.deliveryTitle, 3);
        sViewsWithIds.put(R.id.deliveryDetail, 4);
        sViewsWithIds.put(R.id.deliveryFooter, 5);
    }

    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // runtime
    // dirty bits: 0x1 viewModel, 0x2 initial bind
    private long mDirtyFlags = -1L;

    public DeliveryOptionBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DeliveryOptionBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (View) bindings[5]
        );
        this.mContainer.setTag(null);
        this.mTitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the initial-bind bit is set, and it is the one bit executeBindings tests.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        boolean variableSet = true;
        // Any variable other than viewModel is rejected by returning false; a value of the wrong
        // type fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((DeliveryAddressViewModel) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(final DeliveryAddressViewModel ViewModel) {
        this.mDeliveryViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is never tested in executeBindings; the view model matters only when a click
            // reads the field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is set on the initial pass only; later passes caused by setViewModel leave
        // the views untouched.
        if ((dirtyFlags & 0x2L) != 0) {
                this.mTitleText.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg1) {
        // localize variables for thread safety
        final DeliveryAddressViewModel deliveryViewModel = mDeliveryViewModel;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The field is read at click time, so the latest view model gets the call and a null one
        // is skipped.
        viewModelJavaLangObjectNull = deliveryViewModel != null;
        if (viewModelJavaLangObjectNull) {


            deliveryViewModel.setDeliveryOptionChangeClick(true);
        }
    }
}
