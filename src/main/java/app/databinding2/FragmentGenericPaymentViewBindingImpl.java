/*
 * Binds a checkout price summary: it reads twelve observable values from a CheckoutVM and sets
 * charge texts, a text color and the visibility of rows, and it routes a click on one layout to a
 * ProductViewModel. Each observable has a local field id from 0 to 11 and a dirty bit from 0x1 to
 * 0x800, and a change arrives through onFieldChange, which sets that bit. Setting the checkout
 * model sets 0x1000 and invalidateAll sets 0x4000; both fall in every value mask, so either one
 * makes executeBindings re-read everything. executeBindings snapshots and clears the flags,
 * computes the values for the blocks whose masks meet them, then applies those values to the
 * views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.errors.CheckoutViewBindings;
import callback.ClickHandler;
import com.garvatro.ui.activities.checkout.CheckoutVM;
import com.garvatro.ui.fragments.payment.ProductViewModel;
import state.variants.DiscountType;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class FragmentGenericPaymentViewBindingImpl extends CheckoutPaymentBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 16 to 21 are found by these ids and the lower slots are cast in the private
        // constructor, so the 22 passed to mapBindings must exceed the largest index, 21.
        sViewsWithIds.put(R.id.tvTitle, 16);
        sViewsWithIds.put(R.id.tvLabel, 17);
        sViewsWithIds.put(R.id.tvCaption, 18);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.tvNote, 20);
        sViewsWithIds.put(R.id.tvFooter, 21);
    }
    // one bit per observed field; 0x1000 checkoutVM, 0x2000 genericVM, 0x4000 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout llSummaryContent;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final LinearLayout mboundView15;
    @NonNull
    private final TextView mboundView16;
    // variables
    @Nullable
    private final View.OnClickListener mCallback21;

    public FragmentGenericPaymentViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentGenericPaymentViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of local observable fields, ids 0 to 11, matching the cases in
        // onFieldChange and the registration calls in executeBindings.
        super(bindingComponent, root, 12
            , (TextView) bindings[10]
            , (View) bindings[19]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[18]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[16]
            , (TextView) bindings[20]
            , (TextView) bindings[12]
            , (TextView) bindings[17]
            , (TextView) bindings[21]
            );
        this.totalLabel.setTag(null);
        this.subtotalText.setTag(null);
        this.deliveryText.setTag(null);
        this.discountText.setTag(null);
        // The root and four more views the base class does not hold are kept here, and their field
        // names do not follow their slots: mboundView10, for example, comes from slot 14.
        this.llSummaryContent = (LinearLayout) bindings[0];
        this.llSummaryContent.setTag(null);
        this.mboundView10 = (TextView) bindings[14];
        this.mboundView10.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[15];
        this.mboundView13.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[3];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[5];
        this.mboundView16.setTag(null);
        this.subtotalRow.setTag(null);
        this.deliveryRow.setTag(null);
        this.discountRow.setTag(null);
        this.vatRow.setTag(null);
        this.totalRow.setTag(null);
        this.paymentRow.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new ClickHandler(this, 1);
        // Begins from the full-rebind bit alone, so the first pass reads every observable and
        // attaches mCallback21.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 falls in every mask executeBindings tests, so setting it alone refreshes
                // all views.
                mDirtyFlags = 0x4000L;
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
        // Two variable ids lead to each setter, so a layout may use either name, but the setters
        // notify only BR.checkoutVM and BR.genericVM.
        if (BR.checkoutVM == variableId || BR.checkoutViewModel == variableId) {
            setCheckoutVM((CheckoutVM) variable);
        }
        else if (BR.genericVM == variableId || BR.productViewModel == variableId) {
            setGenericVM((ProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the local field id given to updateRegistration or
        // updateLiveDataRegistration, and each handler sets one bit; id 8 sets 0x100 and id 9 sets
        // 0x200.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckoutVMDiscountType((LiveData<DiscountType>) object, fieldId);
            case 1 :
                return onChangeCheckoutVMProductAssemblyCharge((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeCheckoutVMShowDiscount((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeCheckoutVMSelectedTamaraFees((LiveData<Float>) object, fieldId);
            case 4 :
                return onChangeCheckoutVMProductDeliveryChargeAmnt((MutableLiveData<Float>) object, fieldId);
            case 5 :
                return onChangeCheckoutVMShowAssemblyCharge((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeCheckoutVMProductTotal((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeCheckoutVMUpdateDeliveryText((LiveData<kotlin.Unit>) object, fieldId);
            case 8 :
                return onChangeCheckoutVMShowDeliveryOrServiceCharge((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeCheckoutVMProductAssemblyChargeAmnt((MutableLiveData<Float>) object, fieldId);
            case 10 :
                return onChangeCheckoutVMProductDeliveryCharge((LiveData<String>) object, fieldId);
            case 11 :
                return onChangeCheckoutVMThereTamaraFees((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckoutVMDiscountType(LiveData<DiscountType> CheckoutVMDiscountType, int fieldId) {
        // Here and in every handler below, only a whole-value change (BR._all) marks the binding,
        // and returning true asks the base class for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutVMProductAssemblyCharge(LiveData<String> CheckoutVMProductAssemblyCharge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutVMShowDiscount(ObservableBoolean CheckoutVMShowDiscount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutVMSelectedTamaraFees(LiveData<Float> CheckoutVMSelectedTamaraFees, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutVMProductDeliveryChargeAmnt(MutableLiveData<Float> CheckoutVMProductDeliveryChargeAmnt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutVMShowAssemblyCharge(ObservableBoolean CheckoutVMShowAssemblyCharge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutVMProductTotal(LiveData<String> CheckoutVMProductTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutVMUpdateDeliveryText(LiveData<kotlin.Unit> CheckoutVMUpdateDeliveryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutVMProductAssemblyChargeAmnt(MutableLiveData<Float> CheckoutVMProductAssemblyChargeAmnt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutVMShowDeliveryOrServiceCharge(ObservableBoolean CheckoutVMShowDeliveryOrServiceCharge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutVMProductDeliveryCharge(LiveData<String> CheckoutVMProductDeliveryCharge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutVMThereTamaraFees(ObservableBoolean CheckoutVMThereTamaraFees, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock keeps any change that arrives during binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheckoutVM checkoutVM = checkoutViewModel;
        LiveData<DiscountType> checkoutVMDiscountType = null;
        DiscountType checkoutVMDiscountTypeValue = null;
        LiveData<String> checkoutVMProductAssemblyCharge = null;
        String checkoutVMProductAssemblyChargeValue = null;
        boolean checkoutVMProductAssemblyChargeNotZero = false;
        int checkoutVMProductAssemblyChargeColor = 0;
        String assemblyChargeDisplayText = null;
        ObservableBoolean checkoutVMShowDiscount = null;
        boolean checkoutVMShowDiscountValue = false;
        int checkoutVMShowDiscountVisibility = 0;
        LiveData<Float> checkoutVMSelectedTamaraFees = null;
        Float checkoutVMSelectedTamaraFeesValue = null;
        float checkoutVMSelectedTamaraFeesValueUnbox = 0.0F;
        LiveData<Float> checkoutVMProductDeliveryChargeAmnt = null;
        LiveData<Float> checkoutVMProductAssemblyChargeAmnt = null;
        float checkoutVMProductDeliveryChargeAmntValue = 0.0F;
        float checkoutVMProductAssemblyChargeAmntValue = 0.0F;
        ObservableBoolean checkoutVMShowAssemblyCharge = null;
        boolean checkoutVMShowAssemblyChargeValue = false;
        int checkoutVMShowAssemblyChargeVisibility = 0;
        boolean showDeliveryAndAssemblyView = false;
        int deliveryAndAssemblyVisibility = 0;
        int separateChargesVisibility = 0;
        LiveData<String> checkoutVMProductTotal = null;
        String checkoutVMProductTotalValue = null;
        String checkoutVMProductTotalTrimmed = null;
        boolean checkoutVMProductTotalNotEmpty = false;
        int checkoutVMProductTotalVisibility = 0;
        LiveData<kotlin.Unit> checkoutVMUpdateDeliveryText = null;
        kotlin.Unit checkoutVMUpdateDeliveryTextValue = null;
        ObservableBoolean checkoutVMShowDeliveryOrServiceCharge = null;
        boolean checkoutVMShowDeliveryOrServiceChargeValue = false;
        int checkoutVMShowDeliveryOrServiceChargeVisibility = 0;
        LiveData<String> checkoutVMProductDeliveryCharge = null;
        String checkoutVMProductDeliveryChargeValue = null;
        ObservableBoolean checkoutVMThereTamaraFees = null;
        boolean checkoutVMThereTamaraFeesValue = false;
        int checkoutVMThereTamaraFeesVisibility = 0;

        // 0x5fff is every source bit (0x1 to 0x800) plus the checkout model (0x1000) and full
        // rebind (0x4000); 0x2000, the click model, is left out because no view reads it.
        if ((dirtyFlags & 0x5fffL) != 0) {


            // Each block below tests its own bit together with 0x5000. For example, if only
            // showDiscount changed, the flags are 0x4, only the 0x5004 blocks run, and only
            // discountRow's visibility is reset.
            if ((dirtyFlags & 0x5001L) != 0) {

                    if (checkoutVM != null) {
                        // read checkoutVM.discountType
                        checkoutVMDiscountType = checkoutVM.getDiscountType();
                    }
                    // This call runs even with a null model, so the observer on field 0 moves to
                    // whatever LiveData the current model gives.
                    updateLiveDataRegistration(0, checkoutVMDiscountType);


                    if (checkoutVMDiscountType != null) {
                        // read checkoutVM.discountType.getValue()
                        checkoutVMDiscountTypeValue = checkoutVMDiscountType.getValue();
                    }
            }
            if ((dirtyFlags & 0x5002L) != 0) {

                    if (checkoutVM != null) {
                        // read checkoutVM.productAssemblyCharge
                        checkoutVMProductAssemblyCharge = checkoutVM.getProductAssemblyCharge();
                    }
                    updateLiveDataRegistration(1, checkoutVMProductAssemblyCharge);


                    if (checkoutVMProductAssemblyCharge != null) {
                        // read checkoutVM.productAssemblyCharge.getValue()
                        checkoutVMProductAssemblyChargeValue = checkoutVMProductAssemblyCharge.getValue();
                    }


                    // Only the exact string "0" counts as zero: "15.00" and null both give true
                    // and color_primary, while "0" gives false and color_secondary.
                    checkoutVMProductAssemblyChargeNotZero = !"0".equals(checkoutVMProductAssemblyChargeValue);
                if((dirtyFlags & 0x5002L) != 0) {
                    if(checkoutVMProductAssemblyChargeNotZero) {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
                    // getColorFromResource resolves the color id through the context of
                    // subtotalText.
                    checkoutVMProductAssemblyChargeColor = ViewDataBinding.getColorFromResource(subtotalText, (checkoutVMProductAssemblyChargeNotZero) ? (R.color.color_primary) : (R.color.color_secondary));
            }
            if ((dirtyFlags & 0x5004L) != 0) {

                    if (checkoutVM != null) {
                        // read checkoutVM.showDiscount
                        checkoutVMShowDiscount = checkoutVM.getShowDiscount();
                    }
                    // ObservableBoolean sources go through updateRegistration rather than
                    // updateLiveDataRegistration; they use ids 2, 5, 8 and 11.
                    updateRegistration(2, checkoutVMShowDiscount);


                    // read checkoutVM.showDiscount.get()
                    checkoutVMShowDiscountValue = ((checkoutVMShowDiscount) != null) ? (checkoutVMShowDiscount.get()) : (false);
                if((dirtyFlags & 0x5004L) != 0) {
                    if(checkoutVMShowDiscountValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // A null ObservableBoolean reads as false, so with no model the discount row
                    // is GONE.
                    checkoutVMShowDiscountVisibility = (checkoutVMShowDiscountValue) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x5008L) != 0) {

                    if (checkoutVM != null) {
                        // read checkoutVM.selectedTamaraFees
                        checkoutVMSelectedTamaraFees = checkoutVM.getSelectedTamaraFees();
                    }
                    updateLiveDataRegistration(3, checkoutVMSelectedTamaraFees);


                    if (checkoutVMSelectedTamaraFees != null) {
                        // read checkoutVM.selectedTamaraFees.getValue()
                        checkoutVMSelectedTamaraFeesValue = checkoutVMSelectedTamaraFees.getValue();
                    }


                    // safeUnbox maps a null Float to 0f, so an unset fee reaches the fee adapter
                    // at the end as 0.
                    checkoutVMSelectedTamaraFeesValueUnbox = ViewDataBinding.safeUnbox(checkoutVMSelectedTamaraFeesValue);
            }
            // 0x5210 joins the delivery amount (field 4) and the assembly amount (field 9): a
            // change in either re-reads both, because the adapter at the end takes the pair. Null
            // values become 0f, so a delivery of 12.5 with no assembly value passes 12.5 and 0.
            if ((dirtyFlags & 0x5210L) != 0) {

                    if (checkoutVM != null) {
                        // read checkoutVM._productDeliveryChargeAmnt and checkoutVM._productAssemblyChargeAmnt
                        checkoutVMProductDeliveryChargeAmnt = checkoutVM.get_productDeliveryChargeAmnt();
                        checkoutVMProductAssemblyChargeAmnt = checkoutVM.get_productAssemblyChargeAmnt();
                    }
                    updateLiveDataRegistration(4, checkoutVMProductDeliveryChargeAmnt);
                    updateLiveDataRegistration(9, checkoutVMProductAssemblyChargeAmnt);


                    Float deliveryChargeAmnt = checkoutVMProductDeliveryChargeAmnt != null ? checkoutVMProductDeliveryChargeAmnt.getValue() : null;
                    Float assemblyChargeAmnt = checkoutVMProductAssemblyChargeAmnt != null ? checkoutVMProductAssemblyChargeAmnt.getValue() : null;
                    checkoutVMProductDeliveryChargeAmntValue = ViewDataBinding.safeUnbox(deliveryChargeAmnt);
                    checkoutVMProductAssemblyChargeAmntValue = ViewDataBinding.safeUnbox(assemblyChargeAmnt);
            }
            if ((dirtyFlags & 0x5020L) != 0) {

                    if (checkoutVM != null) {
                        // read checkoutVM.showAssemblyCharge
                        checkoutVMShowAssemblyCharge = checkoutVM.getShowAssemblyCharge();
                    }
                    updateRegistration(5, checkoutVMShowAssemblyCharge);


                    // read checkoutVM.showAssemblyCharge.get()
                    checkoutVMShowAssemblyChargeValue = ((checkoutVMShowAssemblyCharge) != null) ? (checkoutVMShowAssemblyCharge.get()) : (false);
                if((dirtyFlags & 0x5020L) != 0) {
                    if(checkoutVMShowAssemblyChargeValue) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                    checkoutVMShowAssemblyChargeVisibility = (checkoutVMShowAssemblyChargeValue) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x5000L) != 0) {

                    if (checkoutVM != null) {
                        // This is recomputed only on a full rebind or a new model; no observable
                        // is registered for it, so a change inside the model does not refresh it
                        // alone.
                        showDeliveryAndAssemblyView = checkoutVM.showDeliveryAndAssemblyView(true);
                    }
                if((dirtyFlags & 0x5000L) != 0) {
                    if(showDeliveryAndAssemblyView) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                    // the combined row and the separate charge rows are shown alternately
                    deliveryAndAssemblyVisibility = (showDeliveryAndAssemblyView) ? (View.VISIBLE) : (View.GONE);
                    // With a null model the result is false: the separate-charges layout
                    // mboundView15 is shown and deliveryRow is hidden.
                    separateChargesVisibility = (showDeliveryAndAssemblyView) ? (View.GONE) : (View.VISIBLE);
            }
            if ((dirtyFlags & 0x5040L) != 0) {

                    if (checkoutVM != null) {
                        // read checkoutVM.productTotal
                        checkoutVMProductTotal = checkoutVM.getProductTotal();
                    }
                    updateLiveDataRegistration(6, checkoutVMProductTotal);


                    if (checkoutVMProductTotal != null) {
                        // read checkoutVM.productTotal.getValue()
                        checkoutVMProductTotalValue = checkoutVMProductTotal.getValue();
                    }


                    if (checkoutVMProductTotalValue != null) {
                        checkoutVMProductTotalTrimmed = checkoutVMProductTotalValue.trim();
                    }
                    // Blank totals count as empty: null gives length 0 and "  " trims to "", both
                    // leaving vatRow GONE, while " 99 " has length 2 after trimming and shows the
                    // row; deliveryText still gets the untrimmed value.
                    checkoutVMProductTotalNotEmpty = ((checkoutVMProductTotalTrimmed != null) ? (checkoutVMProductTotalTrimmed.length()) : (0)) > 0;
                if((dirtyFlags & 0x5040L) != 0) {
                    if(checkoutVMProductTotalNotEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    checkoutVMProductTotalVisibility = (checkoutVMProductTotalNotEmpty) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x5080L) != 0) {

                    if (checkoutVM != null) {
                        // read checkoutVM.updateDeliveryText
                        checkoutVMUpdateDeliveryText = checkoutVM.getUpdateDeliveryText();
                    }
                    // The value is kotlin.Unit and carries no data; the registration makes each
                    // posted value rerun the 0x5080 block, which also passes checkoutVM itself to
                    // setDeliveryFeeText.
                    updateLiveDataRegistration(7, checkoutVMUpdateDeliveryText);


                    if (checkoutVMUpdateDeliveryText != null) {
                        // read checkoutVM.updateDeliveryText.getValue()
                        checkoutVMUpdateDeliveryTextValue = checkoutVMUpdateDeliveryText.getValue();
                    }
            }
            if ((dirtyFlags & 0x5100L) != 0) {

                    if (checkoutVM != null) {
                        // read checkoutVM.showDeliveryOrServiceCharge
                        checkoutVMShowDeliveryOrServiceCharge = checkoutVM.getShowDeliveryOrServiceCharge();
                    }
                    updateRegistration(8, checkoutVMShowDeliveryOrServiceCharge);


                    // read checkoutVM.showDeliveryOrServiceCharge.get()
                    checkoutVMShowDeliveryOrServiceChargeValue = ((checkoutVMShowDeliveryOrServiceCharge) != null) ? (checkoutVMShowDeliveryOrServiceCharge.get()) : (false);
                if((dirtyFlags & 0x5100L) != 0) {
                    if(checkoutVMShowDeliveryOrServiceChargeValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    checkoutVMShowDeliveryOrServiceChargeVisibility = (checkoutVMShowDeliveryOrServiceChargeValue) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x5400L) != 0) {

                    if (checkoutVM != null) {
                        // read checkoutVM.productDeliveryCharge
                        checkoutVMProductDeliveryCharge = checkoutVM.getProductDeliveryCharge();
                    }
                    updateLiveDataRegistration(10, checkoutVMProductDeliveryCharge);


                    if (checkoutVMProductDeliveryCharge != null) {
                        // read checkoutVM.productDeliveryCharge.getValue()
                        checkoutVMProductDeliveryChargeValue = checkoutVMProductDeliveryCharge.getValue();
                    }
            }
            if ((dirtyFlags & 0x5800L) != 0) {

                    if (checkoutVM != null) {
                        // read checkoutVM.thereTamaraFees
                        checkoutVMThereTamaraFees = checkoutVM.isThereTamaraFees();
                    }
                    updateRegistration(11, checkoutVMThereTamaraFees);


                    // read checkoutVM.thereTamaraFees.get()
                    checkoutVMThereTamaraFeesValue = ((checkoutVMThereTamaraFees) != null) ? (checkoutVMThereTamaraFees.get()) : (false);
                if((dirtyFlags & 0x5800L) != 0) {
                    if(checkoutVMThereTamaraFeesValue) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // With a null holder or a null model the value is false, which leaves
                    // paymentRow GONE.
                    checkoutVMThereTamaraFeesVisibility = (checkoutVMThereTamaraFeesValue) ? (View.VISIBLE) : (View.GONE);
            }
        }
        // This runs on the same 0x5002 bits as the block that read the charge, so the value and
        // notZero are current here. "0" turns into the free string from resources, and a null
        // value gives notZero true and so a null text.
        if ((dirtyFlags & 0x5002L) != 0) {

                // a zero assembly charge is shown as the "free" string
                assemblyChargeDisplayText = (checkoutVMProductAssemblyChargeNotZero) ? (checkoutVMProductAssemblyChargeValue) : (subtotalText.getResources().getString(R.string.free));
        }
        if ((dirtyFlags & 0x5210L) != 0) {

            // Missing amounts have already become 0f, so the adapter gets two plain numbers.
            CheckoutViewBindings.setDeliveryAndAssemblyFee(this.totalLabel, checkoutVMProductDeliveryChargeAmntValue, checkoutVMProductAssemblyChargeAmntValue);
        }
        if ((dirtyFlags & 0x5002L) != 0) {

            this.subtotalText.setTextColor(checkoutVMProductAssemblyChargeColor);
            TextViewBindingAdapter.setText(this.subtotalText, assemblyChargeDisplayText);
        }
        if ((dirtyFlags & 0x5040L) != 0) {

            TextViewBindingAdapter.setText(this.deliveryText, checkoutVMProductTotalValue);
            this.vatRow.setVisibility(checkoutVMProductTotalVisibility);
        }
        if ((dirtyFlags & 0x5400L) != 0) {

            // The delivery charge has a view of its own: discountText is the discount the fragment writes.
            CheckoutViewBindings.setGenericDeliveryFee(this.vatText, checkoutVMProductDeliveryChargeValue);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            // setDiscountText receives the raw DiscountType, which stays null when the model or
            // its LiveData value is absent.
            CheckoutViewBindings.setDiscountText(this.mboundView10, checkoutVMDiscountTypeValue);
        }
        if ((dirtyFlags & 0x4000L) != 0) {

            // The listener is set only on a full rebind: mCallback21 is fixed after construction,
            // and the click reads productViewModel at the moment it happens.
            this.mboundView13.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x5000L) != 0) {

            this.mboundView15.setVisibility(separateChargesVisibility);
            // Both views take opposite values from the same flag, so exactly one of them is
            // visible after this pass.
            this.deliveryRow.setVisibility(deliveryAndAssemblyVisibility);
        }
        if ((dirtyFlags & 0x5080L) != 0) {

            CheckoutViewBindings.setDeliveryFeeText(this.mboundView16, checkoutVM, checkoutVMUpdateDeliveryTextValue);
        }
        if ((dirtyFlags & 0x5020L) != 0) {

            this.subtotalRow.setVisibility(checkoutVMShowAssemblyChargeVisibility);
        }
        if ((dirtyFlags & 0x5004L) != 0) {

            this.discountRow.setVisibility(checkoutVMShowDiscountVisibility);
        }
        if ((dirtyFlags & 0x5100L) != 0) {

            this.totalRow.setVisibility(checkoutVMShowDeliveryOrServiceChargeVisibility);
        }
        if ((dirtyFlags & 0x5800L) != 0) {

            this.paymentRow.setVisibility(checkoutVMThereTamaraFeesVisibility);
        }
        if ((dirtyFlags & 0x5008L) != 0) {

            // The fee goes in its own row (paymentRow): totalText is the total the fragment writes.
            CheckoutViewBindings.setTamaraFee(this.actionText, checkoutVMSelectedTamaraFeesValueUnbox);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is not read because only one listener exists; without a ProductViewModel the
        // click is dropped.
        ProductViewModel genericVM = productViewModel;
        boolean genericVMNotNull = (genericVM) != (null);
        if (genericVMNotNull) {



            genericVM.viewProductPressed();
        }
    }

    public void setCheckoutVM(@Nullable CheckoutVM CheckoutVM) {
        this.checkoutViewModel = CheckoutVM;
        synchronized(this) {
            // 0x1000 falls in every value mask, so a new model re-reads all twelve sources and
            // re-registers the observers against the objects it returns.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.checkoutVM);
        super.requestRebind();
    }

    public void setGenericVM(@Nullable ProductViewModel GenericVM) {
        this.productViewModel = GenericVM;
        synchronized(this) {
            // Only the click reads this model, so a pass triggered by this bit alone updates no
            // view.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.genericVM);
        super.requestRebind();
    }
}
