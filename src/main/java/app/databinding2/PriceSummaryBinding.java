/*
 * Fills a checkout price summary from a CheckoutVM: three LiveData strings supply the charge and
 * total texts, and two ObservableBoolean values control row visibility. Each input owns one bit of
 * mDirtyFlags, alongside a bit for a new view model and one for a full invalidation.
 * executeBindings reads only the inputs whose bits, or the view-model or all bits, are set, and
 * registers observers for them. It then writes only the views tied to those bits. A charge equal
 * to "0" is shown as a not-available string, and a blank total hides its row.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import com.garvatro.ui.activities.checkout.CheckoutVM;

public class PriceSummaryBinding extends CheckoutSummaryBinding3 {

    /**
     * There are no included layouts, so mapBindings is passed null for includes.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES;
    /**
     * The three id-only views take slots 11 to 13 and have no bound values.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.selravik.ksa.tortalio.R.id.productDeliveryRow, 11);
        VIEWS_WITH_IDS.put(com.selravik.ksa.tortalio.R.id.productDeliveryText, 12);
        VIEWS_WITH_IDS.put(com.selravik.ksa.tortalio.R.id.infoIcon, 13);
    }
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView5;

    public PriceSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots hold every view found in the layout, indexed 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }
    private PriceSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields, matching ids 0 to 4 used with
        // updateLiveDataRegistration and updateRegistration below; each cast relies on
        // mapBindings' slot order.
        super(bindingComponent, root, 5
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[12]
            );
        // Clears the tag that mapBindings used to find each bound view.
        this.totalText.setTag(null);
        this.subtotalText.setTag(null);
        this.deliveryText.setTag(null);
        this.discountText.setTag(null);
        this.breakdownLayout.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.subtotalRow.setTag(null);
        this.deliveryRow.setTag(null);
        this.taxRow.setTag(null);
        this.totalRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x40. Every mask tested in executeBindings
                // includes 0x40, so this forces every input to be re-read and every view to be
                // re-written.
                mDirtyFlags = 0x40L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids here are the same slots passed to the registration calls in
        // executeBindings, so a change in an observed object comes back as that object's bit.
        switch (localFieldId) {
        case 0 :
            return onChangeDeliveryCharge((LiveData<String>) object, fieldId);
        case 1 :
            return onChangeAssemblyCharge((LiveData<String>) object, fieldId);
        case 2 :
            return onChangeProductTotal((LiveData<String>) object, fieldId);
        case 3 :
            return onChangeServiceVisible((ObservableBoolean) object, fieldId);
        case 4 :
            return onChangeAssemblyVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeliveryCharge(LiveData<String> viewModelDeliveryCharge, int fieldId) {
        // Only a whole-value change (BR._all) marks the bit and requests a rebind; the LiveData
        // and ObservableBoolean inputs are reported under that id.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAssemblyCharge(LiveData<String> viewModelProductAssemblyCharge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductTotal(LiveData<String> viewModelProductTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeServiceVisible(ObservableBoolean viewModelShowDeliveryOrServiceCharge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAssemblyVisible(ObservableBoolean viewModelShowAssemblyCharge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so updates that land during the pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model field once; each block below checks it for null and falls back to
        // null or false values.
        CheckoutVM viewModel = checkoutVM;
        String deliveryChargeValue;
        boolean hasDeliveryCharge;
        int deliveryAndAssemblyHiddenVisibility;
        String assemblyChargeValue;
        String productTotalValue;
        int productTotalVisibility;
        String deliveryTypeLabel;
        boolean hasAssemblyCharge;
        int assemblyChargeVisibility;
        int serviceChargeVisibility;
        int deliveryAndAssemblyVisibility;

        // 0x7f covers every input bit. If none is set, all locals take defaults, and since every
        // apply mask below is inside 0x7f, no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {

                // 0x61 is the delivery-charge bit 0x1, plus the view-model bit 0x20 and the all
                // bit 0x40. A new view model therefore re-reads and re-registers this LiveData.
                if ((dirtyFlags & 0x61L) != 0) {

                        // read viewModel.productDeliveryCharge
                        LiveData<String> viewModelProductDeliveryCharge = (viewModel) != (null) ? viewModel.getProductDeliveryCharge() : null;
                        // Moves observation in slot 0 to the current LiveData object, or drops it
                        // when null, so a later change to it arrives as onFieldChange id 0.
                        updateLiveDataRegistration(0, viewModelProductDeliveryCharge);
                        deliveryChargeValue = (viewModelProductDeliveryCharge) != (null) ? viewModelProductDeliveryCharge.getValue() : null;
                        // Only the exact string "0" counts as no charge. For example, "0" gives
                        // false and later the not-available text, "15" gives true and shows "15",
                        // and null gives true, so null is shown.
                        hasDeliveryCharge = !"0".equals(deliveryChargeValue);
                    if((dirtyFlags & 0x61L) != 0) {
                        dirtyFlags |= hasDeliveryCharge ? 0x400000L : 0x200000L;
                    }
                } else {
                        hasDeliveryCharge = false;
                        deliveryChargeValue = null;
                }

                // These values come from plain method calls, not observables, so they are
                // refreshed only when the view model is replaced or everything is invalidated.
                if ((dirtyFlags & 0x60L) != 0) {

                        boolean showDeliveryAndAssemblyView;
                        String viewModelDeliveryType;
                        if (viewModel != null) {
                            showDeliveryAndAssemblyView = viewModel.showDeliveryAndAssemblyView(true);
                            viewModelDeliveryType = viewModel.getDeliveryType();
                        } else {
                            showDeliveryAndAssemblyView = false;
                            viewModelDeliveryType = null;
                        }
                    if((dirtyFlags & 0x60L) != 0) {
                        if(showDeliveryAndAssemblyView) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x80000L;
                        }
                    }
                        // The two visibilities are always opposite. When the method returns true,
                        // mboundView3 is GONE and deliveryRow is VISIBLE; a null view model gives
                        // false, so mboundView3 is VISIBLE and deliveryRow is GONE.
                        deliveryAndAssemblyHiddenVisibility = showDeliveryAndAssemblyView ? View.GONE : View.VISIBLE;
                        deliveryAndAssemblyVisibility = showDeliveryAndAssemblyView ? View.VISIBLE : View.GONE;
                        // The match is exact and case-sensitive; any other value, including null,
                        // picks the delivery label.
                        boolean isCollectionPoint = "COLLECTION POINT".equals(viewModelDeliveryType);
                    if((dirtyFlags & 0x60L) != 0) {
                        dirtyFlags |= isCollectionPoint ? 0x1000L : 0x800L;
                    }
                        deliveryTypeLabel = isCollectionPoint ? mboundView5.getResources().getString(R.string.collection_point) : mboundView5.getResources().getString(R.string.delivery);
                } else {
                        deliveryTypeLabel = null;
                        deliveryAndAssemblyHiddenVisibility = 0;
                        deliveryAndAssemblyVisibility = 0;
                }

                if ((dirtyFlags & 0x62L) != 0) {

                        // read viewModel.productAssemblyCharge
                        LiveData<String> viewModelProductAssemblyCharge = (viewModel) != (null) ? viewModel.getProductAssemblyCharge() : null;
                        updateLiveDataRegistration(1, viewModelProductAssemblyCharge);
                        assemblyChargeValue = (viewModelProductAssemblyCharge) != (null) ? viewModelProductAssemblyCharge.getValue() : null;
                        // Same rule as the delivery charge: only "0" counts as absent, so a null
                        // value counts as a charge and is shown as null.
                        hasAssemblyCharge = !"0".equals(assemblyChargeValue);
                    if((dirtyFlags & 0x62L) != 0) {
                        dirtyFlags |= hasAssemblyCharge ? 0x100L : 0x80L;
                    }
                } else {
                        assemblyChargeValue = null;
                        hasAssemblyCharge = false;
                }

                if ((dirtyFlags & 0x64L) != 0) {

                        // read viewModel.productTotal
                        LiveData<String> viewModelProductTotal = (viewModel) != (null) ? viewModel.getProductTotal() : null;
                        updateLiveDataRegistration(2, viewModelProductTotal);
                        productTotalValue = (viewModelProductTotal) != (null) ? viewModelProductTotal.getValue() : null;
                        // Trimming first means a total of "   " counts as empty, just like null or
                        // "".
                        String trimmedProductTotal = (productTotalValue) != (null) ? productTotalValue.trim() : null;
                        // For example, "120" trims to length 3, giving true and VISIBLE. "  "
                        // trims to length 0, giving false and GONE.
                        boolean hasProductTotal = ((trimmedProductTotal) != (null) ? trimmedProductTotal.length() : 0) > 0;
                    if((dirtyFlags & 0x64L) != 0) {
                        dirtyFlags |= hasProductTotal ? 0x10000L : 0x8000L;
                    }
                        productTotalVisibility = hasProductTotal ? View.VISIBLE : View.GONE;
                } else {
                        productTotalValue = null;
                        productTotalVisibility = 0;
                }

                if ((dirtyFlags & 0x68L) != 0) {

                        // read viewModel.showDeliveryOrServiceCharge
                        ObservableBoolean viewModelShowDeliveryOrServiceCharge = (viewModel) != (null) ? viewModel.getShowDeliveryOrServiceCharge() : null;
                        updateRegistration(3, viewModelShowDeliveryOrServiceCharge);
                        // A null ObservableBoolean is treated as false, which hides its row.
                        boolean showDeliveryOrServiceCharge = (viewModelShowDeliveryOrServiceCharge) != (null) ? viewModelShowDeliveryOrServiceCharge.get() : false;
                    if((dirtyFlags & 0x68L) != 0) {
                        dirtyFlags |= showDeliveryOrServiceCharge ? 0x40000L : 0x20000L;
                    }
                        serviceChargeVisibility = showDeliveryOrServiceCharge ? View.VISIBLE : View.GONE;
                } else {
                        serviceChargeVisibility = 0;
                }

                if ((dirtyFlags & 0x70L) != 0) {

                        // read viewModel.showAssemblyCharge
                        ObservableBoolean viewModelShowAssemblyCharge = (viewModel) != (null) ? viewModel.getShowAssemblyCharge() : null;
                        updateRegistration(4, viewModelShowAssemblyCharge);
                        // Same as above: a missing flag object hides the row rather than showing
                        // it.
                        boolean showAssemblyCharge = (viewModelShowAssemblyCharge) != (null) ? viewModelShowAssemblyCharge.get() : false;
                    if((dirtyFlags & 0x70L) != 0) {
                        dirtyFlags |= showAssemblyCharge ? 0x4000L : 0x2000L;
                    }
                        assemblyChargeVisibility = showAssemblyCharge ? View.VISIBLE : View.GONE;
                } else {
                        assemblyChargeVisibility = 0;
                }
        } else {
                deliveryTypeLabel = null;
                assemblyChargeValue = null;
                productTotalValue = null;
                deliveryChargeValue = null;
                deliveryAndAssemblyVisibility = 0;
                assemblyChargeVisibility = 0;
                deliveryAndAssemblyHiddenVisibility = 0;
                hasAssemblyCharge = false;
                serviceChargeVisibility = 0;
                productTotalVisibility = 0;
                hasDeliveryCharge = false;
        }
        // a zero charge is shown as "not available"
        String assemblyChargeText = (dirtyFlags & 0x62L) != 0 ? (hasAssemblyCharge ? assemblyChargeValue : totalText.getResources().getString(R.string.value_not_available)) : null;
        String deliveryChargeText = (dirtyFlags & 0x61L) != 0 ? (hasDeliveryCharge ? deliveryChargeValue : discountText.getResources().getString(R.string.value_not_available)) : null;
        if ((dirtyFlags & 0x62L) != 0) {
            // totalText gets the assembly text with the "0" substitution, while subtotalText gets
            // the raw assembly value, which may be "0" or null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, assemblyChargeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtotalText, assemblyChargeValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The product total text and the visibility of taxRow are driven by the same LiveData,
            // so a blank total hides the row.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryText, productTotalValue);
            this.taxRow.setVisibility(productTotalVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // discountText shows the delivery charge after the "0" substitution.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, deliveryChargeText);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // mboundView3 and deliveryRow get opposite visibilities, and mboundView5 gets the
            // label chosen from the delivery type.
            this.mboundView3.setVisibility(deliveryAndAssemblyHiddenVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, deliveryTypeLabel);
            this.deliveryRow.setVisibility(deliveryAndAssemblyVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.subtotalRow.setVisibility(assemblyChargeVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.totalRow.setVisibility(serviceChargeVisibility);
        }
    }

    public void setViewModel(@Nullable CheckoutVM ViewModel) {
        // Only stores the reference and marks bit 0x20; the LiveData observers move to the new
        // view model's objects on the next executeBindings.
        this.checkoutVM = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
         // Only the viewModel id is accepted; any other id returns false. A value of another type
         // makes the cast throw ClassCastException.
         if (BR.viewModel == variableId) {
            setViewModel((CheckoutVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.productDeliveryCharge
        flag 1 (0x2L): viewModel.productAssemblyCharge
        flag 2 (0x4L): viewModel.productTotal
        flag 3 (0x8L): viewModel.showDeliveryOrServiceCharge
        flag 4 (0x10L): viewModel.showAssemblyCharge
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): all (invalidateAll)
    flag mapping end*/
}
