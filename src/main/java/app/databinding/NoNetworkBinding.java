/*
 * Shows the product-listing no-network layout only while the view model's showNoNetworkAvailable
 * field holds true, and passes a tap on the message text to the model's openNetworkScreen. The
 * binding observes that ObservableField in local slot 0. executeBindings registers the current
 * field, and each change of it sets dirty bit 1, which schedules another pass that reads it again.
 * Setting a new model sets bit 2, and the constructor's full rebind is bit 4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import callback.ClickHandler;
import com.selravik.tortalio.ksa.view.plp.ProductListingViewModel;

public class NoNetworkBinding extends PlpBinding implements ClickHandler.ClickCallback {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    private final TextView messageView;
    private final View.OnClickListener mCallback;

    public NoNetworkBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NoNetworkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the observed showNoNetworkAvailable field.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView = (TextView) bindings[1];
        this.messageView.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full rebind; only it attaches the message's click listener, while mask
            // 7 (1 | 2 | 4) covers visibility.
            this.mDirtyFlags = 4;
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
        if (188 == variableId) {
            setViewplpModel((ProductListingViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewplpModel(ProductListingViewModel viewplpModel) {
        this.mPlpModel = viewplpModel;
        synchronized (this) {
            // Bit 2 makes the next pass register the new model's field and re-read its value.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, and every other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onShowNoNetworkChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onShowNoNetworkChanged(ObservableField<Boolean> observableField, int fieldId) {
        // Only a change of the whole field (id 0) counts, and other property ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Returning true tells the base class the binding is dirty, so it requests a rebind.
        return true;
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ProductListingViewModel plpModel = this.mPlpModel;
        if ((plpModel != null ? true : false)) {
            plpModel.openNetworkScreen();
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        int rootLayoutVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductListingViewModel plpModel = this.mPlpModel;
        if ((dirtyFlags & 7) != 0) {
            ObservableField<Boolean> plpModelShowNoNetworkAvailable = plpModel != null ? plpModel.getShowNoNetworkAvailable() : null;
            // Moves the slot-0 observer onto the model's current field; a null field drops the
            // registration, so after a model swap the old field is no longer watched.
            updateRegistration(0, plpModelShowNoNetworkAvailable);
            Boolean showNoNetwork = plpModelShowNoNetworkAvailable != null ? plpModelShowNoNetworkAvailable.get() : null;
            // safeUnbox turns a null Boolean into false, so a missing model or field hides the
            // layout.
            boolean showNoNetworkUnboxed = safeUnbox(showNoNetwork);
            if ((dirtyFlags & 7) != 0) {
                if (showNoNetworkUnboxed) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // The whole layout is only shown while no network is available.
            if (showNoNetworkUnboxed) {
                rootLayoutVisibility = 0;
            } else {
                rootLayoutVisibility = 8;
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // 0 is View.VISIBLE and 8 is View.GONE; for example, a field holding true gives 0 and
            // the root is shown, while false or null gives 8.
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
        if ((dirtyFlags & 4) != 0) {
            this.messageView.setOnClickListener(this.mCallback);
        }
    }
}
