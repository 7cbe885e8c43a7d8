/*
 * Binds one installment plan row from three inputs: an InstallmentPlan, its list position and an
 * ItemClickListener, each set through a setter that marks a dirty bit and schedules a rebind.
 * executeBindings turns the plan and position into texts, a checked or unchecked background, and
 * the visibility of the subtitle and divider. It records chosen branches as extra bits above 0x8
 * in a local copy of the flags. Position 0 is the no-installment row showing the purchase amount;
 * other positions show the monthly amount and the installment count. A click on the root layout
 * hands the current position and plan to the listener.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.checkout.installments.InstallmentPlan;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.click.ItemClickListener;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import app.binding.errors.MiscUtils;

public class InstallmentPlanItemBindingImpl extends InstallmentPlanBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // runtime
    // dirty bits: 0x1 position, 0x2 installmentPlan, 0x4 itemClickListener, 0x8 initial bind
    private long mDirtyFlags = -1L;

    public InstallmentPlanItemBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InstallmentPlanItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Local field count 0 means there are no observable fields, so onFieldChange always
        // returns false and only the setters trigger rebinds.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (View) bindings[2]
        );
        // The root view is kept here rather than passed to the superclass, because it receives the
        // background and the click listener.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mTitleText.setTag(null);
        this.mSubtitleText.setTag(null);
        this.mAmountText.setTag(null);
        this.mDivider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask later tested, 0xb, 0xa and 0x8, includes 0x8, so this recomputes every
            // view on the next pass.
            mDirtyFlags = 8L;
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
        if (BR.position == variableId) {
            setPosition((Integer) value);
        }
        else if (BR.installmentPlan == variableId) {
            setInstallmentPlan((InstallmentPlan) value);
        }
        else if (BR.itemClickListener == variableId) {
            setItemClickListener((ItemClickListener) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(final Integer position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setInstallmentPlan(final InstallmentPlan InstallmentPlan) {
        this.mInstallmentPlan = InstallmentPlan;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.installmentPlan);
        super.requestRebind();
    }

    @Override
    public void setItemClickListener(final ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
        synchronized (this) {
            // Bit 0x4 is in no mask that executeBindings tests, because the listener is read only
            // when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemClickListener);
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
        final Integer position = mPosition;
        final InstallmentPlan installmentPlan = mInstallmentPlan;

        int viewPercentageEmiVisibility = View.VISIBLE;
        int safeUnboxPosition;
        boolean installmentPlanNeedPercentageEmi;
        boolean positionEq0;
        Drawable rootLayoutDrawable;
        String viewFeeString;
        // 0xb covers position, plan and initial bind: any of them can change the row's texts and
        // visibilities.
        if ((dirtyFlags & 0xbL) != 0) {

                // safeUnbox turns a null position into 0, so an unset position is shown as the
                // no-installment row.
                safeUnboxPosition = ViewDataBinding.safeUnbox(position);
                if (installmentPlan != null) {
                    installmentPlanNeedPercentageEmi = installmentPlan.needPercentageEmi();
                }
                else {
                    installmentPlanNeedPercentageEmi = false;
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(installmentPlanNeedPercentageEmi) {
                        // 0x2000 marks a plan needing a percentage EMI and 0x1000 one that does
                        // not; only 0x2000 is read below.
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                positionEq0 = safeUnboxPosition == 0;
            if((dirtyFlags & 0xbL) != 0) {
                if(positionEq0) {
                        // Position 0 sets 0x20 and 0x80, so the purchase amount string is built.
                        // Any other position sets 0x10 and 0x40, so the installment count and
                        // monthly strings are built instead.
                        dirtyFlags |= 0x20L | 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L | 0x40L;
                }
            }

            // The background and fee text depend only on the plan, so a position-only change skips
            // them and leaves both views as they were.
            if ((dirtyFlags & 0xaL) != 0) {
                boolean installmentPlan_installmentSelected;
                float installmentPlanFeeDisplayValue;
                if (installmentPlan != null) {
                    installmentPlan_installmentSelected = installmentPlan.isInstallmentSelected();
                    installmentPlanFeeDisplayValue = installmentPlan.getFeeDisplayValue();
                }
                else {
                    // With no plan the row shows as unchecked, with a fee of 0.0 formatted through
                    // the fee string.
                    installmentPlanFeeDisplayValue = 0.0F;
                    installmentPlan_installmentSelected = false;
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(installmentPlan_installmentSelected) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // Selected plans get the checked drawable as the row background, others the
                // unchecked one.
                rootLayoutDrawable = AppCompatResources.getDrawable(rootLayout.getContext(), installmentPlan_installmentSelected ? R.drawable.checked : R.drawable.unchecked);
                // The fee is passed as a float, so the format resource needs a floating-point
                // conversion or String.format throws.
                viewFeeString = String.format(mSubtitleText.getResources().getString(R.string.feeFormat), installmentPlanFeeDisplayValue);
            }
            else {
                rootLayoutDrawable = null;
                viewFeeString = null;
            }
        }
        else {
            safeUnboxPosition = 0;
            positionEq0 = false;
            installmentPlanNeedPercentageEmi = false;
            rootLayoutDrawable = null;
            viewFeeString = null;
        }
        final String viewMonthlyEmiString;
        if ((dirtyFlags & 0x40L) != 0) {
                // The monthly EMI, or 0.0 without a plan, goes through getFormatedPrice with true
                // and then getFormattedPrice before filling the monthly format.
                final String formattedMonthlyEmi = MiscUtils.getFormattedPrice(MiscUtils.getFormatedPrice(installmentPlan != null ? installmentPlan.getMonthlyEmi() : 0.0, true));
                viewMonthlyEmiString = String.format(mTitleText.getResources().getString(R.string.monthlyFormat), formattedMonthlyEmi);
        }
        else {
                viewMonthlyEmiString = null;
        }
        // True only for a plan needing a percentage EMI on a row other than position 0. For
        // example, position 2 with such a plan gives true, while position 0 gives false.
        boolean viewShowPercentageEmi = (dirtyFlags & 0x2000L) != 0 && safeUnboxPosition != 0;
        final String viewInstallmentCountString;
        if ((dirtyFlags & 0x10L) != 0) {
                final int installmentPlanNumberOfInstallment = installmentPlan != null ? installmentPlan.getNumberOfInstallment() : 0;
            // The number of installments, or 0 without a plan, fills the installment count format
            // as an integer.
            viewInstallmentCountString = String.format(mAmountText.getResources().getString(R.string.installmentCountFormat), installmentPlanNumberOfInstallment);
        }
        else {
            viewInstallmentCountString = null;
        }
        String viewAmountString;
        if ((dirtyFlags & 0x80L) != 0) {
                final String formattedPurchaseAmount = MiscUtils.getFormattedPrice(MiscUtils.getFormatedPrice(installmentPlan != null ? installmentPlan.getPurchaseAmount() : 0.0, true));
            viewAmountString = String.format(mTitleText.getResources().getString(R.string.purchaseAmountFormat), formattedPurchaseAmount);
        }
        else {
            viewAmountString = null;
        }
        final String viewLabelString;
        if ((dirtyFlags & 0xbL) != 0) {

                // Position 0 labels the row with the no-installment text; other rows use the
                // installment count. For example, a 3-installment plan at position 1 shows the
                // count format filled with 3.
                viewLabelString = ((positionEq0) ? (mAmountText.getResources().getString(R.string.noInstallmentText)) : (viewInstallmentCountString));
                if (!positionEq0) {
                    // The title starts as the purchase amount and is swapped for the monthly
                    // string on every row other than position 0.
                    viewAmountString = viewMonthlyEmiString;
                }
                if (!installmentPlanNeedPercentageEmi) {
                    viewShowPercentageEmi = false;
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(viewShowPercentageEmi) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                if (!viewShowPercentageEmi) {
                    // The subtitle and divider share this value, so they appear or hide together:
                    // GONE at position 0 or when the plan needs no percentage EMI.
                    viewPercentageEmiVisibility = View.GONE;
                }
        }
        else {
                viewLabelString = null;
                viewAmountString = null;
        }
        // Background and fee text are updated only on plan or initial-bind changes; the fee text
        // is set even while the subtitle is GONE.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutDrawable);
            TextViewBindingAdapter.setText(this.mSubtitleText, viewFeeString);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Texts and visibilities are applied in one step, so the title, label, subtitle and
            // divider reflect the same snapshot of position and plan.
            TextViewBindingAdapter.setText(this.mTitleText, viewAmountString);
            this.mSubtitleText.setVisibility(viewPercentageEmiVisibility);
            TextViewBindingAdapter.setText(this.mAmountText, viewLabelString);
            this.mDivider.setVisibility(viewPercentageEmiVisibility);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg1) {
        // localize variables for thread safety
        final Integer position = mPosition;
        final ItemClickListener itemClickListener = mItemClickListener;
        final InstallmentPlan installmentPlan = mInstallmentPlan;

        // itemClickListener != null
        boolean itemClickListenerNotNull = false;
        // All three values are read at click time, so the listener receives the latest position
        // and plan, null ones included; with no listener the click is ignored.
        itemClickListenerNotNull = itemClickListener != null;
        if (itemClickListenerNotNull) {
            itemClickListener.onItemClick(position, installmentPlan);
        }
    }
}
