/*
 * Binds an order summary screen's views to a checkout model, an order summary model and assembly
 * data read from the delivery stock manager's shared instance. Each observable that the binding
 * pass reads is registered under a slot from 0 to 20. When one reports a change, onFieldChange
 * routes it to a handler that sets bit 1<<slot in mDirtyFlags, while the two model setters set
 * bits 22 and 23 and then request a rebind. executeBindings takes and clears those bits under the
 * lock, recomputes only the values whose masks overlap them, writes those values to the views and
 * then runs the four included bindings. Bit 25, set by invalidateAll, is part of every mask, so a
 * full invalidation refreshes every view, and two click listeners route taps back to the order
 * summary model.
 */
package app.databinding2;

import android.content.Context;
import android.text.BidiFormatter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import app.binding.errors.CheckoutViewBindings;
import app.binding.errors.MiscUtils;
import callback.ClickHandler;
import app.checkout.summary.OrderSummaryViewModel;

import com.garvatro.ui.activities.checkout.CheckoutVM;
import com.selravik.checkout.phase2.model.Product;
import com.selravik.checkout.phase2.model.SelectedAssemblyDataModel;
import com.tortalio.api.managers.DeliveryStockManager;

import kotlin.Unit;
import state.variants.DiscountType;

import java.util.ArrayList;

/**
 * Implements ClickHandler.ClickCallback so that the two listeners built in the constructor, with
 * ids 1 and 2, call back into _internalCallbackOnClick.
 */
public class CheckoutSummaryBinding extends FragmentOrderSummaryNewBinding implements ClickHandler.ClickCallback {

    /**
     * Records which included layouts sit inside views 1 and 5 and which binding slots they fill;
     * it is built once in the static block and shared by every instance.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, so mapBindings can still place them in the
     * array at slots 31 to 33.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout deliveryDetailsContainer;
    private final TextView discountText;
    private final TextView deliveryFeeText;
    private final TextView mboundView10;
    private final RelativeLayout mboundView11;
    private final TextView mboundView12;
    private final TextView mboundView19;
    private final RelativeLayout mboundView20;
    private final TextView mboundView22;
    private final LinearLayout mboundView25;
    private final TextView mboundView26;
    private final TextView mboundView6;
    private final LinearLayout mboundView7;
    /**
     * Starts with all bits set until the constructor's call to invalidateAll replaces it with bit
     * 25 alone. Every access is made under synchronized(this), because observers can set bits
     * while a pass is reading and clearing them.
     */
    private long mDirtyFlags = -1L;
    private final TextView orderNumberText;
    private final RelativeLayout deliveryFeeContainer;
    private final View divider;
    /**
     * Wraps ClickHandler id 1, which the dispatcher maps to creating a receipt; it is attached to
     * view 25 on a full rebind.
     */
    private final View.OnClickListener createReceiptClickListener;
    /**
     * Wraps ClickHandler id 2, which the dispatcher maps to the call-us action; it is attached to
     * view 26 on a full rebind.
     */
    private final View.OnClickListener callUsClickListener;

    static {
        // The size 34 matches the mapBindings count at construction and the array indices 0 to 33
        // read in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        // The two layouts included in view 1 fill slots 27 and 30; view 5's two layouts, on the
        // next line, fill slots 28 and 29.
        sIncludes.setIncludes(1, new String[]{"collapsed_component_delivery_address", "collapsed_component_datetime"}, new int[]{27, 30}, new int[]{R.layout.collapsed_component_delivery_address, R.layout.collapsed_component_datetime});
        sIncludes.setIncludes(5, new String[]{"collapsed_component_pickup_location", "collapsed_component_customer_information"}, new int[]{28, 29}, new int[]{R.layout.collapsed_component_pickup_location, R.layout.collapsed_component_customer_information});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionsProgressBar, 31);
        sViewsWithIds.put(R.id.promoProgressBar, 32);
        sViewsWithIds.put(R.id.cardIcon, 33);
    }

    public CheckoutSummaryBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the inflated view tree and returns a 34-entry array indexed by slot,
        // which the private constructor casts into fields.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 34, sIncludes, sViewsWithIds));
    }

    /**
     * Every field handler follows one rule: it reacts only to a whole-object change (BR._all),
     * sets bit 1<<slot, where this slot 5 gives 32, and returns true so that a rebind is
     * scheduled; any other property id returns false and changes nothing.
     */
    private boolean onDeliveryAddressBindingChanged(PriceDetailsBinding priceDetailsBinding, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 13, so the bit is 1<<13 = 8192.
     */
    private boolean onDateTimeBindingChanged(PaymentSummaryBinding paymentSummaryBinding, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8192;
        }
        return true;
    }

    /**
     * Slot 7, so the bit is 1<<7 = 128.
     */
    private boolean onCustomerInformationBindingChanged(SummaryItemBinding summaryItemBinding, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Slot 12, so the bit is 1<<12 = 4096.
     */
    private boolean onPickupLocationBindingChanged(IconTextBaseBinding iconTextBaseBinding, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Slot 4: a change to the assembly-charges text sets bit 16, which executeBindings reads only
     * when the assembly charge is non-zero.
     */
    private boolean onAssemblyChargesChanged(ObservableField<String> observableField, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onCardTypeChanged(ObservableField<String> observableField, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 131072;
        }
        return true;
    }

    /**
     * Slot 18, bit 262144; the delivery-charges text is read only when the delivery amount is not
     * zero.
     */
    private boolean onDeliveryChargesChanged(ObservableField<String> observableField, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 262144;
        }
        return true;
    }

    /**
     * Slot 20, bit 1048576; this amount decides whether the delivery line shows the free text or
     * the delivery-charges text.
     */
    private boolean onDeliveryChargesAmountChanged(ObservableField<Float> observableField, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1048576;
        }
        return true;
    }

    private boolean onOrderConfirmationNumberChanged(ObservableField<String> observableField, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onProductTotalChanged(ObservableField<String> observableField, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onTotalAssembleChargesChanged(ObservableField<Float> observableField, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 10, bit 1024, which drives the discount text through
     * CheckoutViewBindings.setDiscountText.
     */
    private boolean onDiscountTypeChanged(LiveData<DiscountType> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onThereTamaraFeesChanged(ObservableBoolean observableBoolean, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 524288;
        }
        return true;
    }

    /**
     * Slot 0 gives bit 1, the lowest bit, which is checked by the mask 0x2400001 in
     * executeBindings.
     */
    private boolean onProductAssemblyChargeChanged(LiveData<String> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onSelectedTamaraFeesChanged(LiveData<Float> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2048;
        }
        return true;
    }

    private boolean onShowAssemblyChargeChanged(ObservableBoolean observableBoolean, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 32768;
        }
        return true;
    }

    private boolean onShowDeliveryOrServiceChargeChanged(ObservableBoolean observableBoolean, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onShowDiscountChanged(ObservableBoolean observableBoolean, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 9, bit 512; the cart total observed here decides whether the total row, its label and
     * the divider are shown.
     */
    private boolean onTotalCartAmountChanged(MutableLiveData<Float> mutableLiveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onUpdateDeliveryTextChanged(LiveData<Unit> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 65536;
        }
        return true;
    }

    /**
     * Unlike the other handlers, this one accepts two property ids. A whole-object change sets bit
     * 14 (16384), and a change of updatedSelectedAssemblyData sets bit 24 (16777216). Both bits
     * are in the assembly mask 0x340c000, so either one makes the pass recompute the assembly row;
     * any other id returns false.
     */
    private boolean onSelectedAssemblyDataChanged(SelectedAssemblyDataModel selectedAssemblyDataModel, int i) {
        if (i == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 16384;
            }
            return true;
        } else if (i != BR.updatedSelectedAssemblyData) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 16777216;
            }
            return true;
        }
    }

    /**
     * Receives the id given to each ClickHandler in the constructor. Id 1 creates a receipt, id 2
     * calls onClickCallUs, and any other id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        boolean hasViewModel = false;
        // Both branches read the view model field once into a local and do nothing when it is
        // null, so a tap before setViewModel is ignored.
        if (i != 1) {
            if (i == 2) {
                OrderSummaryViewModel orderSummaryViewModel = this.viewModel;
                if (orderSummaryViewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    orderSummaryViewModel.onClickCallUs();
                }
            }
        } else {
            OrderSummaryViewModel orderSummaryViewModel = this.viewModel;
            if (orderSummaryViewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                orderSummaryViewModel.onClickCreateRecipt();
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Each bit of the dirty flags marks an observable or variable that changed since the last pass.
        long dirtyFlags;
        // The flags are copied and zeroed in one locked step, so a change that arrives during the
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Local copies give the whole pass one consistent pair of models even if a setter runs on
        // another thread in the middle.
        CheckoutVM checkoutVM = this.checkoutVM;
        OrderSummaryViewModel viewModel = this.viewModel;
        // On a full rebind (bit 25), this records which of the two layout-direction branches
        // applies; the same RTL check picks the drawable later in the pass.
        long layoutDirectionFlags = dirtyFlags & 0x2000000L;
        if (layoutDirectionFlags != 0L && layoutDirectionFlags != 0L) {
            dirtyFlags |= MiscUtils.isLanguageRTLSupported() ? 35184372088832L : 17592186044416L;
        }
        String assemblyChargesText = null;
        String productAssemblyCharge;
        float selectedTamaraFee;
        Unit updateDeliveryText;
        int discountVisibility;
        int tamaraFeesVisibility;
        int deliveryChargeVisibility;
        DiscountType discountType;
        int cartTotalVisibility;
        // The mask 0x2490e45 joins bits 0, 2, 6, 9, 10, 11, 16 and 19, the checkout-model slots,
        // with bit 22 (checkout model replaced) and bit 25 (full rebind). If none of them is set,
        // every checkout-derived value falls to the defaults in the else branch.
        if ((0x2490e45L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x2400001L) != 0L) {
                LiveData<String> productAssemblyChargeData;
                if (checkoutVM != null) {
                    productAssemblyChargeData = checkoutVM.getProductAssemblyCharge();
                } else {
                    productAssemblyChargeData = null;
                }
                // Registering under slot 0 replaces whatever LiveData held that slot before, and
                // passing null removes the old observer, so a swapped checkout model stops feeding
                // this view.
                updateLiveDataRegistration(0, productAssemblyChargeData);
                if (productAssemblyChargeData != null) {
                    productAssemblyCharge = productAssemblyChargeData.getValue();
                } else {
                    productAssemblyCharge = null;
                }
            } else {
                productAssemblyCharge = null;
            }
            long showDiscountFlags = dirtyFlags & 0x2400004L;
            if (showDiscountFlags != 0L) {
                ObservableBoolean showDiscount;
                if (checkoutVM != null) {
                    showDiscount = checkoutVM.getShowDiscount();
                } else {
                    showDiscount = null;
                }
                updateRegistration(2, showDiscount);
                boolean isDiscountShown;
                if (showDiscount != null) {
                    isDiscountShown = showDiscount.get();
                } else {
                    isDiscountShown = false;
                }
                // These extra high bits only record which branch was taken. They let later checks
                // read a dependent value only when that branch needs it.
                if (showDiscountFlags != 0L) {
                    dirtyFlags |= isDiscountShown ? 134217728L : 67108864L;
                }
                // The values 8 and 0 are View.GONE and View.VISIBLE; a null model or observable
                // counts as false, so the discount footer is removed.
                if (!isDiscountShown) {
                    discountVisibility = 8;
                } else {
                    discountVisibility = 0;
                }
            } else {
                discountVisibility = 0;
            }
            long deliveryChargeFlags = dirtyFlags & 0x2400040L;
            if (deliveryChargeFlags != 0L) {
                ObservableBoolean showDeliveryOrServiceCharge;
                if (checkoutVM != null) {
                    showDeliveryOrServiceCharge = checkoutVM.getShowDeliveryOrServiceCharge();
                } else {
                    showDeliveryOrServiceCharge = null;
                }
                updateRegistration(6, showDeliveryOrServiceCharge);
                boolean isDeliveryChargeShown;
                if (showDeliveryOrServiceCharge != null) {
                    isDeliveryChargeShown = showDeliveryOrServiceCharge.get();
                } else {
                    isDeliveryChargeShown = false;
                }
                if (deliveryChargeFlags != 0L) {
                    dirtyFlags |= isDeliveryChargeShown ? 2147483648L : 1073741824L;
                }
                if (!isDeliveryChargeShown) {
                    deliveryChargeVisibility = 8;
                } else {
                    deliveryChargeVisibility = 0;
                }
            } else {
                deliveryChargeVisibility = 0;
            }
            long cartTotalFlags = dirtyFlags & 0x2400200L;
            if (cartTotalFlags != 0L) {
                LiveData totalCartAmount;
                if (checkoutVM != null) {
                    totalCartAmount = checkoutVM.get_totalCartAmnt();
                } else {
                    totalCartAmount = null;
                }
                updateLiveDataRegistration(9, totalCartAmount);
                boolean hasCartTotal;
                // safeUnbox turns a null LiveData or null value into 0. For example, a cart total
                // of 120.5 shows the total row, while 0, a negative total or no model hides it.
                if (ViewDataBinding.safeUnbox(totalCartAmount != null ? (Float) totalCartAmount.getValue() : null) > 0.0F) {
                    hasCartTotal = true;
                } else {
                    hasCartTotal = false;
                }
                if (cartTotalFlags != 0L) {
                    dirtyFlags |= hasCartTotal ? 2251799813685248L : 1125899906842624L;
                }
                if (!hasCartTotal) {
                    cartTotalVisibility = 8;
                } else {
                    cartTotalVisibility = 0;
                }
            } else {
                cartTotalVisibility = 0;
            }
            if ((dirtyFlags & 0x2400400L) != 0L) {
                LiveData<DiscountType> discountTypeData;
                if (checkoutVM != null) {
                    discountTypeData = checkoutVM.getDiscountType();
                } else {
                    discountTypeData = null;
                }
                updateLiveDataRegistration(10, discountTypeData);
                if (discountTypeData != null) {
                    discountType = discountTypeData.getValue();
                } else {
                    discountType = null;
                }
            } else {
                discountType = null;
            }
            if ((dirtyFlags & 0x2400800L) != 0L) {
                LiveData<Float> selectedTamaraFees;
                if (checkoutVM != null) {
                    selectedTamaraFees = checkoutVM.getSelectedTamaraFees();
                } else {
                    selectedTamaraFees = null;
                }
                updateLiveDataRegistration(11, selectedTamaraFees);
                // With no checkout model or no value set, the fee passed to setTamaraFee is 0.0.
                selectedTamaraFee = ViewDataBinding.safeUnbox(selectedTamaraFees != null ? selectedTamaraFees.getValue() : null);
            } else {
                selectedTamaraFee = 0.0F;
            }
            if ((dirtyFlags & 0x2410000L) != 0L) {
                LiveData<Unit> updateDeliveryTextData;
                if (checkoutVM != null) {
                    updateDeliveryTextData = checkoutVM.getUpdateDeliveryText();
                } else {
                    updateDeliveryTextData = null;
                }
                // Only this LiveData's arrival is used: its Unit value is handed to
                // setDeliveryFeeText together with the checkout model, which builds the text.
                updateLiveDataRegistration(16, updateDeliveryTextData);
                if (updateDeliveryTextData != null) {
                    updateDeliveryText = updateDeliveryTextData.getValue();
                } else {
                    updateDeliveryText = null;
                }
            } else {
                updateDeliveryText = null;
            }
            long tamaraFeesFlags = dirtyFlags & 0x2480000L;
            if (tamaraFeesFlags != 0L) {
                ObservableBoolean thereTamaraFees;
                if (checkoutVM != null) {
                    thereTamaraFees = checkoutVM.isThereTamaraFees();
                } else {
                    thereTamaraFees = null;
                }
                // Slot 19; when this boolean is false or missing, mainLayout is removed from the
                // layout.
                updateRegistration(19, thereTamaraFees);
                boolean hasTamaraFees;
                if (thereTamaraFees != null) {
                    hasTamaraFees = thereTamaraFees.get();
                } else {
                    hasTamaraFees = false;
                }
                if (tamaraFeesFlags != 0L) {
                    dirtyFlags |= hasTamaraFees ? 9007199254740992L : 4503599627370496L;
                }
                if (!hasTamaraFees) {
                    tamaraFeesVisibility = 8;
                } else {
                    tamaraFeesVisibility = 0;
                }
            } else {
                tamaraFeesVisibility = 0;
            }
        } else {
            // The defaults 0 for visibility and null for text are never written to a view, because
            // each view write below is guarded by the same mask as its computation.
            selectedTamaraFee = 0.0F;
            productAssemblyCharge = null;
            discountType = null;
            updateDeliveryText = null;
            tamaraFeesVisibility = 0;
            discountVisibility = 0;
            deliveryChargeVisibility = 0;
            cartTotalVisibility = 0;
        }
        // The mask 0x340c000 joins bits 14 and 24 (assembly data), 15 (the show-assembly-charge
        // flag), 22 (checkout model replaced) and 25 (full rebind).
        long assemblyFlags = dirtyFlags & 0x340c000L;
        boolean hasSelectedAssembly;
        if (assemblyFlags != 0L) {
            // The assembly data always comes from the manager's companion instance, not from the
            // deliveryStockManager field set through setVariable.
            DeliveryStockManager stockManager = DeliveryStockManager.Companion.getInstance();
            SelectedAssemblyDataModel updatedSelectedAssemblyData;
            if (stockManager != null) {
                updatedSelectedAssemblyData = stockManager.getUpdatedSelectedAssemblyData();
            } else {
                updatedSelectedAssemblyData = null;
            }
            updateRegistration(14, updatedSelectedAssemblyData);
            // A missing manager or missing data counts as zero selected items, so the assembly row
            // is hidden.
            if ((updatedSelectedAssemblyData != null ? updatedSelectedAssemblyData.getSelectedAssemblyCount() : 0) > 0) {
                hasSelectedAssembly = true;
            } else {
                hasSelectedAssembly = false;
            }
            // Bit 35 (0x800000000) is set only when at least one assembly item is selected. It
            // gates reading the show-assembly-charge flag further down, so that flag is registered
            // only when it can matter.
            if (assemblyFlags != 0L) {
                if (hasSelectedAssembly) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
        } else {
            hasSelectedAssembly = false;
        }
        String orderConfirmationNumber;
        int noDeliveryAndAssemblyVisibility;
        boolean hasAssembleCharges;
        int homeDeliveryVisibility;
        int tamaraCardVisibility;
        String productTotal;
        ArrayList<Product> productsList;
        boolean isDeliveryFree;
        String cardType;
        int deliveryAndAssemblyVisibility;
        int collectionPointVisibility;
        // The mask 0x296011a joins bits 1, 3, 4, 8, 17, 18 and 20, the order-summary slots, with
        // bit 23 (view model replaced) and bit 25.
        if ((dirtyFlags & 0x296011aL) != 0L) {
            if ((dirtyFlags & 0x2800002L) != 0L) {
                ObservableField<String> mProductTotal;
                if (viewModel != null) {
                    mProductTotal = viewModel.getMProductTotal();
                } else {
                    mProductTotal = null;
                }
                updateRegistration(1, mProductTotal);
                if (mProductTotal != null) {
                    productTotal = mProductTotal.get();
                } else {
                    productTotal = null;
                }
            } else {
                productTotal = null;
            }
            if ((dirtyFlags & 0x2800008L) != 0L) {
                ObservableField<String> mOrderconfirmationNumber;
                if (viewModel != null) {
                    mOrderconfirmationNumber = viewModel.getMOrderconfirmationNumber();
                } else {
                    mOrderconfirmationNumber = null;
                }
                updateRegistration(3, mOrderconfirmationNumber);
                String confirmationNumber = mOrderconfirmationNumber != null ? mOrderconfirmationNumber.get() : null;
                // unicodeWrap isolates the confirmation number so that its digits keep their order
                // when the surrounding text runs right to left.
                orderConfirmationNumber = BidiFormatter.getInstance().unicodeWrap(confirmationNumber);
            } else {
                orderConfirmationNumber = null;
            }
            // The delivery type, the product list and the section visibilities depend only on the
            // model reference itself (bits 23 and 25), not on any observable field.
            long viewModelFlags = dirtyFlags & 0x2800000L;
            if (viewModelFlags != 0L) {
                boolean showDeliveryAndAssemblyView;
                String deliveryType;
                if (viewModel != null) {
                    deliveryType = viewModel.getDeliveryType();
                    showDeliveryAndAssemblyView = viewModel.showDeliveryAndAssemblyView(true);
                    productsList = viewModel.getMProductsList();
                } else {
                    deliveryType = null;
                    productsList = null;
                    showDeliveryAndAssemblyView = false;
                }
                if (viewModelFlags != 0L) {
                    if (showDeliveryAndAssemblyView) {
                        dirtyFlags = dirtyFlags | 0x20000000000L | 562949953421312L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10000000000L | 281474976710656L;
                    }
                }
                boolean isCollectionPoint;
                // The constant is compared first, so a null delivery type simply counts as not a
                // collection point. For example, "COLLECTION POINT" shows the collection section
                // and hides both home-delivery views, while "HOME" does the reverse.
                if ("COLLECTION POINT".equals(deliveryType)) {
                    isCollectionPoint = true;
                } else {
                    isCollectionPoint = false;
                }
                // The two sections take opposite visibilities from one flag: when the
                // delivery-and-assembly view applies, view 7 is removed and headerLayout is shown.
                if (showDeliveryAndAssemblyView) {
                    noDeliveryAndAssemblyVisibility = 8;
                } else {
                    noDeliveryAndAssemblyVisibility = 0;
                }
                deliveryAndAssemblyVisibility = showDeliveryAndAssemblyView ? 0 : 8;
                if ((dirtyFlags & 0x2800000L) != 0L) {
                    if (isCollectionPoint) {
                        dirtyFlags = dirtyFlags | 0x20000000L | 140737488355328L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10000000L | 70368744177664L;
                    }
                }
                if (isCollectionPoint) {
                    homeDeliveryVisibility = 8;
                } else {
                    homeDeliveryVisibility = 0;
                }
                if (isCollectionPoint) {
                    collectionPointVisibility = 0;
                } else {
                    collectionPointVisibility = 8;
                }
            } else {
                productsList = null;
                noDeliveryAndAssemblyVisibility = 0;
                collectionPointVisibility = 0;
                deliveryAndAssemblyVisibility = 0;
                homeDeliveryVisibility = 0;
            }
            // Bit 4 (the assembly-charges text) is in this mask as well as bit 8, so a change to
            // either one re-evaluates the free-or-amount choice for view 12.
            long assembleChargesFlags = dirtyFlags & 0x2800110L;
            if (assembleChargesFlags != 0L) {
                ObservableField<Float> mTotalAssembleCharges;
                if (viewModel != null) {
                    mTotalAssembleCharges = viewModel.getMTotalAssembleCharges();
                } else {
                    mTotalAssembleCharges = null;
                }
                updateRegistration(8, mTotalAssembleCharges);
                // A null charge unboxes to 0. For example, 0.0 makes view 12 show the free text,
                // while 45.0 sets bit 39, which causes the assembly-charges string to be read
                // below.
                if (ViewDataBinding.safeUnbox(mTotalAssembleCharges != null ? mTotalAssembleCharges.get() : null)
                        != 0.0F) {
                    hasAssembleCharges = true;
                } else {
                    hasAssembleCharges = false;
                }
                if (assembleChargesFlags != 0L) {
                    if (hasAssembleCharges) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
            } else {
                hasAssembleCharges = false;
            }
            long cardTypeFlags = dirtyFlags & 0x2820000L;
            if (cardTypeFlags != 0L) {
                ObservableField<String> mCardType;
                if (viewModel != null) {
                    mCardType = viewModel.getMCardType();
                } else {
                    mCardType = null;
                }
                updateRegistration(17, mCardType);
                if (mCardType != null) {
                    cardType = mCardType.get();
                } else {
                    cardType = null;
                }
                boolean isTamaraCard;
                if (cardType != null) {
                    // The match ignores case, so "tamara" and "Tamara" both show view 22; a null
                    // card type hides it.
                    isTamaraCard = cardType.equalsIgnoreCase("TAMARA");
                } else {
                    isTamaraCard = false;
                }
                if (cardTypeFlags != 0L) {
                    dirtyFlags |= isTamaraCard ? 8796093022208L : 4398046511104L;
                }
                if (!isTamaraCard) {
                    tamaraCardVisibility = 8;
                } else {
                    tamaraCardVisibility = 0;
                }
            } else {
                cardType = null;
                tamaraCardVisibility = 0;
            }
            long deliveryChargesAmountFlags = dirtyFlags & 0x2940000L;
            if (deliveryChargesAmountFlags != 0L) {
                ObservableField<Float> mDeliveryChargesAmnt;
                if (viewModel != null) {
                    mDeliveryChargesAmnt = viewModel.getMDeliveryChargesAmnt();
                } else {
                    mDeliveryChargesAmnt = null;
                }
                updateRegistration(20, mDeliveryChargesAmnt);
                // The match is exact on 0.0F. For example, an amount of 0.0 or null sets bit 33
                // and the free text is used, while 15.5 sets bit 32 and the delivery-charges
                // string is read further down.
                if (ViewDataBinding.safeUnbox(mDeliveryChargesAmnt != null ? mDeliveryChargesAmnt.get() : null) == 0.0F) {
                    isDeliveryFree = true;
                } else {
                    isDeliveryFree = false;
                }
                if (deliveryChargesAmountFlags != 0L) {
                    if (isDeliveryFree) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            } else {
                isDeliveryFree = false;
            }
        } else {
            productsList = null;
            cardType = null;
            productTotal = null;
            orderConfirmationNumber = null;
            deliveryAndAssemblyVisibility = 0;
            hasAssembleCharges = false;
            collectionPointVisibility = 0;
            homeDeliveryVisibility = 0;
            tamaraCardVisibility = 0;
            noDeliveryAndAssemblyVisibility = 0;
            isDeliveryFree = false;
        }
        boolean isAssemblyChargeShown;
        // Bit 35 was set above only when the selected assembly count is positive, so with no
        // selection this flag is neither read nor registered and stays false.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            ObservableBoolean showAssemblyCharge;
            if (checkoutVM != null) {
                showAssemblyCharge = checkoutVM.getShowAssemblyCharge();
            } else {
                showAssemblyCharge = null;
            }
            updateRegistration(15, showAssemblyCharge);
            if (showAssemblyCharge != null) {
                isAssemblyChargeShown = showAssemblyCharge.get();
            } else {
                isAssemblyChargeShown = false;
            }
        } else {
            isAssemblyChargeShown = false;
        }
        String assemblyCharges;
        // Bit 39 comes from a non-zero total assembly charge; when it is clear, the string is left
        // unread because the free text replaces it.
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            ObservableField<String> mAssemblyCharges;
            if (viewModel != null) {
                mAssemblyCharges = viewModel.getMAssemblyCharges();
            } else {
                mAssemblyCharges = null;
            }
            updateRegistration(4, mAssemblyCharges);
            if (mAssemblyCharges != null) {
                assemblyCharges = mAssemblyCharges.get();
            } else {
                assemblyCharges = null;
            }
        } else {
            assemblyCharges = null;
        }
        String deliveryCharges;
        // Bit 32 comes from a non-zero delivery amount; only then is the delivery-charges string
        // read and registered under slot 18.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            ObservableField<String> mDeliveryCharges;
            if (viewModel != null) {
                mDeliveryCharges = viewModel.getMDeliveryCharges();
            } else {
                mDeliveryCharges = null;
            }
            updateRegistration(18, mDeliveryCharges);
            if (mDeliveryCharges != null) {
                deliveryCharges = mDeliveryCharges.get();
            } else {
                deliveryCharges = null;
            }
        } else {
            deliveryCharges = null;
        }
        // When the amount is zero, the free text overwrites the null left by the skipped read;
        // when it is non-zero, the string read above passes through unchanged.
        if ((dirtyFlags & 0x2940000L) != 0L) {
            if (isDeliveryFree) {
                deliveryCharges = mboundView10.getResources().getString(R.string.checkout_text_free);
            }
        } else {
            deliveryCharges = null;
        }
        long assemblyChargeFlags = dirtyFlags & 0x340c000L;
        int assemblyChargeVisibility;
        if (assemblyChargeFlags != 0L) {
            // Having no selected assembly forces the flag to false, so the assembly row stays
            // hidden even if the checkout model asks to show the charge.
            if (!hasSelectedAssembly) {
                isAssemblyChargeShown = false;
            }
            if (assemblyChargeFlags != 0L) {
                dirtyFlags |= isAssemblyChargeShown ? 137438953472L : 68719476736L;
            }
            assemblyChargeVisibility = isAssemblyChargeShown ? 0 : 8;
        } else {
            assemblyChargeVisibility = 0;
        }
        // The free text comes from view 12's own resources, so it follows that view's current
        // locale configuration.
        boolean assemblyChargesChanged = (dirtyFlags & 0x2800110L) != 0L;
        if (assemblyChargesChanged) {
            if (hasAssembleCharges) {
                assemblyChargesText = assemblyCharges;
            } else {
                assemblyChargesText = mboundView12.getResources().getString(R.string.checkout_text_free);
            }
        }
        if ((dirtyFlags & 0x2400001L) != 0L) {
            TextViewBindingAdapter.setText(titleText, productAssemblyCharge);
        }
        // The card icon and view 22's visibility share one mask, so both follow the card type
        // together.
        if ((dirtyFlags & 0x2820000L) != 0L) {
            CheckoutViewBindings.setCardIcon(backIcon, cardType);
            mboundView22.setVisibility(tamaraCardVisibility);
        }
        // This block runs only on a full rebind, never on a later field change, so the icon
        // direction, the click listeners and the call-us text are fixed until invalidateAll runs
        // again.
        if ((0x2000000L & dirtyFlags) != 0L) {
            ImageView imageView = logoIcon;
            Context context;
            int drawableId;
            if (MiscUtils.isLanguageRTLSupported()) {
                context = logoIcon.getContext();
                drawableId = R.drawable.circle_round_shape_rtl;
            } else {
                context = logoIcon.getContext();
                drawableId = R.drawable.circle_round_shape;
            }
            ImageViewBindingAdapter.setImageDrawable(imageView, AppCompatResources.getDrawable(context, drawableId));
            mboundView25.setOnClickListener(createReceiptClickListener);
            this.mboundView26.setOnClickListener(callUsClickListener);
            TextView callUsText = this.mboundView26;
            // The format string receives one argument, the direction-isolated call text, which
            // keeps the call text readable inside text of the other direction.
            String format = callUsText.getResources().getString(R.string.care_create_receipt_format);
            Object[] formatArgs = new Object[1];
            formatArgs[0] = BidiFormatter.getInstance().unicodeWrap(this.mboundView26.getResources().getString(R.string.care_call_text));
            TextViewBindingAdapter.setText(callUsText, String.format(format, formatArgs));
        }
        // A new view model is pushed into three included bindings and one helper here, and home
        // delivery and collection point visibilities are applied from one computed flag.
        if ((dirtyFlags & 0x2800000L) != 0L) {
            bottomSection.getRoot().setVisibility(homeDeliveryVisibility);
            bottomSection.setViewModel(viewModel);
            contentLayout.setVisibility(collectionPointVisibility);
            progressSection.setViewModel(viewModel);
            CheckoutViewBindings.showSelectedAssemblyView(buttonLayout, viewModel);
            buttonLayout.setVisibility(homeDeliveryVisibility);
            mboundView7.setVisibility(noDeliveryAndAssemblyVisibility);
            summaryBinding.setViewModel(viewModel);
            stepBinding.setViewModel(viewModel);
            headerLayout.setVisibility(deliveryAndAssemblyVisibility);
            // The product list is taken from the model only when the model reference changes, not
            // when an observable inside it changes.
            CheckoutViewBindings.bindAssembly(itemsList, productsList);
        }
        if ((dirtyFlags & 0x2940000L) != 0L) {
            TextViewBindingAdapter.setText(mboundView10, deliveryCharges);
        }
        if ((dirtyFlags & 0x340c000L) != 0L) {
            mboundView11.setVisibility(assemblyChargeVisibility);
        }
        if (assemblyChargesChanged) {
            TextViewBindingAdapter.setText(mboundView12, assemblyChargesText);
        }
        if ((0x2400400L & dirtyFlags) != 0L) {
            CheckoutViewBindings.setDiscountText(discountText, discountType);
        }
        if ((0x2400200L & dirtyFlags) != 0L) {
            // The cart-total label, its row and the divider share one visibility, so they are
            // shown or removed together.
            mboundView19.setVisibility(cartTotalVisibility);
            mboundView20.setVisibility(cartTotalVisibility);
            divider.setVisibility(cartTotalVisibility);
        }
        if ((dirtyFlags & 0x2800008L) != 0L) {
            TextViewBindingAdapter.setText(orderNumberText, orderConfirmationNumber);
        }
        if ((dirtyFlags & 0x2800002L) != 0L) {
            TextViewBindingAdapter.setText(mboundView6, productTotal);
        }
        if ((dirtyFlags & 0x2400040L) != 0L) {
            deliveryFeeContainer.setVisibility(deliveryChargeVisibility);
        }
        if ((0x2410000L & dirtyFlags) != 0L) {
            // The checkout model itself is passed in, so the helper can read other values beyond
            // the Unit signal.
            CheckoutViewBindings.setDeliveryFeeText(deliveryFeeText, checkoutVM, updateDeliveryText);
        }
        if ((dirtyFlags & 0x2400004L) != 0L) {
            footerLayout.setVisibility(discountVisibility);
        }
        if ((0x2480000L & dirtyFlags) != 0L) {
            mainLayout.setVisibility(tamaraFeesVisibility);
        }
        if ((dirtyFlags & 0x2400800L) != 0L) {
            CheckoutViewBindings.setTamaraFee(secondaryText, selectedTamaraFee);
        }
        // The included bindings run after this binding has pushed new view models into them, so
        // they bind against the current models in the same pass.
        ViewDataBinding.executeBindingsOn(bottomSection);
        ViewDataBinding.executeBindingsOn(stepBinding);
        ViewDataBinding.executeBindingsOn(summaryBinding);
        ViewDataBinding.executeBindingsOn(progressSection);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any dirty bit or if any of the four included
        // bindings has pending bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomSection.hasPendingBindings()) {
            return true;
        }
        if (stepBinding.hasPendingBindings()) {
            return true;
        }
        if (summaryBinding.hasPendingBindings()) {
            return true;
        }
        if (progressSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced with bit 25 alone instead of combined with the old bits;
            // because every mask in executeBindings contains bit 25, the next pass recomputes
            // everything anyway.
            mDirtyFlags = 33554432;
        }
        bottomSection.invalidateAll();
        stepBinding.invalidateAll();
        summaryBinding.invalidateAll();
        progressSection.invalidateAll();
        // The included bindings are invalidated first, so that they are also dirty when this
        // rebind runs executeBindingsOn on them.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The slot numbers match the registration calls in executeBindings; for example, slot 9 is
        // registered at the cart-total read and is handled here by onTotalCartAmountChanged.
        // Unknown slots return false.
        switch (i) {
            case 0:
                return onProductAssemblyChargeChanged((LiveData) obj, i2);
            case 1:
                return onProductTotalChanged((ObservableField) obj, i2);
            case 2:
                return onShowDiscountChanged((ObservableBoolean) obj, i2);
            case 3:
                return onOrderConfirmationNumberChanged((ObservableField) obj, i2);
            case 4:
                return onAssemblyChargesChanged((ObservableField) obj, i2);
            case 5:
                return onDeliveryAddressBindingChanged((PriceDetailsBinding) obj, i2);
            case 6:
                return onShowDeliveryOrServiceChargeChanged((ObservableBoolean) obj, i2);
            case 7:
                return onCustomerInformationBindingChanged((SummaryItemBinding) obj, i2);
            case 8:
                return onTotalAssembleChargesChanged((ObservableField) obj, i2);
            case 9:
                return onTotalCartAmountChanged((MutableLiveData) obj, i2);
            case 10:
                return onDiscountTypeChanged((LiveData) obj, i2);
            case 11:
                return onSelectedTamaraFeesChanged((LiveData) obj, i2);
            case 12:
                return onPickupLocationBindingChanged((IconTextBaseBinding) obj, i2);
            case 13:
                return onDateTimeBindingChanged((PaymentSummaryBinding) obj, i2);
            case 14:
                return onSelectedAssemblyDataChanged((SelectedAssemblyDataModel) obj, i2);
            case 15:
                return onShowAssemblyChargeChanged((ObservableBoolean) obj, i2);
            case 16:
                return onUpdateDeliveryTextChanged((LiveData) obj, i2);
            case 17:
                return onCardTypeChanged((ObservableField) obj, i2);
            case 18:
                return onDeliveryChargesChanged((ObservableField) obj, i2);
            case 19:
                return onThereTamaraFeesChanged((ObservableBoolean) obj, i2);
            case 20:
                return onDeliveryChargesAmountChanged((ObservableField) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public void setCheckoutVM(CheckoutVM checkoutVM) {
        // Bit 22 appears in every checkout-model mask, so a new checkout model makes the pass
        // re-read and re-register all its observables.
        this.checkoutVM = checkoutVM;
        synchronized (this) {
            mDirtyFlags |= 4194304;
        }
        notifyPropertyChanged(BR.checkoutVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on to each included binding so that LiveData inside them
        // is observed under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        bottomSection.setLifecycleOwner(lifecycleOwner);
        stepBinding.setLifecycleOwner(lifecycleOwner);
        summaryBinding.setLifecycleOwner(lifecycleOwner);
        progressSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Unknown variable ids return false. The delivery stock manager id only stores the field
        // and sets no dirty bit, so it does not by itself cause a rebind.
        if (BR.deliveryStockManager == i) {
            setDeliveryStockManager((DeliveryStockManager) obj);
        } else if (BR.checkoutVM == i) {
            setCheckoutVM((CheckoutVM) obj);
        } else if (BR.viewModel != i) {
            return false;
        } else {
            setViewModel((OrderSummaryViewModel) obj);
        }
        return true;
    }

    public void setViewModel(OrderSummaryViewModel orderSummaryViewModel) {
        this.viewModel = orderSummaryViewModel;
        synchronized (this) {
            // Bit 23 appears in every view-model mask, so a new order summary model refreshes all
            // its fields, the section visibilities and the included bindings.
            mDirtyFlags |= 8388608;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private CheckoutSummaryBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The value 21 is the number of observable slots, 0 to 20, which matches the cases in
        // onFieldChange; the array entries are cast into the superclass's fields by slot index.
        super(dataBindingComponent, view, 21, (TextView) objArr[14], (TextView) objArr[31], (TextView) objArr[32], (AppCompatImageView) objArr[21], (ImageView) objArr[3], (PriceDetailsBinding) objArr[27], (LinearLayout) objArr[5], (PaymentSummaryBinding) objArr[30], (LinearLayout) objArr[4], (ScrollView) objArr[0], (SummaryItemBinding) objArr[29], (IconTextBaseBinding) objArr[28], (RelativeLayout) objArr[13], (RelativeLayout) objArr[17], (RelativeLayout) objArr[15], (RecyclerView) objArr[24], (TextView) objArr[33], (TextView) objArr[16]);
        // Each bound view's tag is cleared after mapBindings has used it to find the view, so that
        // later lookups do not mistake it for a binding marker.
        this.titleText.setTag(null);
        this.backIcon.setTag(null);
        this.logoIcon.setTag(null);
        // Registering the included bindings lets their changes and pending state be tracked by
        // this binding.
        setContainedBinding(this.bottomSection);
        this.contentLayout.setTag(null);
        setContainedBinding(this.progressSection);
        this.buttonLayout.setTag(null);
        this.scrollContainer.setTag(null);
        this.deliveryDetailsContainer = (LinearLayout) objArr[1];
        this.deliveryDetailsContainer.setTag(null);
        this.mboundView10 = (TextView) objArr[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (RelativeLayout) objArr[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) objArr[12];
        this.mboundView12.setTag(null);
        this.discountText = (TextView) objArr[18];
        this.discountText.setTag(null);
        this.mboundView19 = (TextView) objArr[19];
        this.mboundView19.setTag(null);
        this.orderNumberText = (TextView) objArr[2];
        this.orderNumberText.setTag(null);
        this.mboundView20 = (RelativeLayout) objArr[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (TextView) objArr[22];
        this.mboundView22.setTag(null);
        this.divider = (View) objArr[23];
        this.divider.setTag(null);
        this.mboundView25 = (LinearLayout) objArr[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (TextView) objArr[26];
        this.mboundView26.setTag(null);
        this.mboundView6 = (TextView) objArr[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) objArr[7];
        this.mboundView7.setTag(null);
        this.deliveryFeeContainer = (RelativeLayout) objArr[8];
        this.deliveryFeeContainer.setTag(null);
        this.deliveryFeeText = (TextView) objArr[9];
        this.deliveryFeeText.setTag(null);
        setContainedBinding(this.summaryBinding);
        setContainedBinding(this.stepBinding);
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.mainLayout.setTag(null);
        this.itemsList.setTag(null);
        this.secondaryText.setTag(null);
        // The root is tagged with this binding so that it can be found again from the root view.
        setRootTag(view);
        this.createReceiptClickListener = new ClickHandler(this, 1);
        this.callUsClickListener = new ClickHandler(this, 2);
        // Marks everything dirty and requests the first rebind, so every view is filled once
        // construction finishes.
        invalidateAll();
    }

    /**
     * Only stores the reference: it sets no dirty bit and requests no rebind.
     */
    public void setDeliveryStockManager(DeliveryStockManager deliveryStockManager) {
        this.deliveryStockManager = deliveryStockManager;
    }
}
