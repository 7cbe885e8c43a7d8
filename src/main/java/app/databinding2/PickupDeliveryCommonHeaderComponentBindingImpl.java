/*
 * Binds a header card to a DeliveryViewModel: the image and addressText switch on whether
 * getDeliveryType() equals "COLLECTION POINT", titleText is shown or hidden by the
 * isDeliveryChangeClickEnable field, and a titleText click asks the view model for the delivery
 * type change dialog. The enable field at local field 0, the isExpressDeliveryTimeSlot LiveData at
 * field 1 and the view model itself each set a bit in mDirtyFlags. executeBindings clears the bits
 * under the lock and recomputes only what they select. The delivery type and the express-slot flag
 * also go to CheckoutViewBindings.setPromotionCard with the container, card and divider views.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import app.binding.errors.CheckoutViewBindings;
import callback.ClickHandler;
import com.garvatro.ui.base.DeliveryViewModel;
import androidx.appcompat.content.res.AppCompatResources;

public class PickupDeliveryCommonHeaderComponentBindingImpl extends CollectionPointCardBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; promotion_card, promotion_view and divider_view are mapped by id
        // into slots 5, 6 and 7 so the constructor can hand them to the superclass.
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.promotion_card, 5);
        sViewsWithIds.put(R.id.promotion_view, 6);
        sViewsWithIds.put(R.id.divider_view, 7);
    }
    // views
    @NonNull
    private final LinearLayout containerLayout;
    // listeners
    private final View.OnClickListener clickListener;

    public PickupDeliveryCommonHeaderComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, indexes 0 to 7, covering the tagged views 0 to 4
        // and the three id-mapped ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, sViewsWithIds));
    }
    private PickupDeliveryCommonHeaderComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 matches the two observed local fields handled in onFieldChange; the click listener
        // built below uses source id 1, which the callback does not read.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (CardView) bindings[5]
                , (View) bindings[7]
                , (View) bindings[6]
        );
        this.root.setTag(null);
        this.image.setTag(null);
        this.titleText.setTag(null);
        this.addressText.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in every mask used below (0xf, 0xd, 0xe, 0xc, 0x8), so it alone
                // forces every value to be recomputed and the listener attached.
                mDirtyFlags = 0x8L;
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
        // Only the viewModel id belongs to this layout; any other id returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DeliveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeliveryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is in masks 0xf, 0xd, 0xe and 0xc, so a new view model re-reads both observed
            // values and the delivery type; only the listener step is skipped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 maps to bit 0x1 and field 1 to 0x2; each handler marks its bit only for _all and
        // then returns true to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDeliveryChangeEnabled((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeExpressDeliverySlot((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeliveryChangeEnabled(ObservableField<Boolean> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpressDeliverySlot(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared together under the lock, so a change during this pass lands
        // in a new set of bits.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int deliveryChangeClickEnableGetCollectionPointVISIBLEdeliveryChangeClickEnableGetCollectionPointGONE = 0;
        Drawable imageAndroidxAppcompatWidgetAppCompatResourcesGetDrawableImageGetContextDrawableIcCollectionPointStdDp24DrawableIcDelivery = null;
        java.lang.String expressDeliverySlotDeliveryOptionSubTitleStringDaggerExpressDeliveryTimeNoTimeStringSmallExpressDeliveryBannerSubTitleDaggerStringDeliveryNoSlotMessage = null;
        boolean expressDeliverySlotAndroidxDatabindingViewDataBindingSafeUnboxexpressDeliverySlotGetValue = false;
        LiveData<Boolean> expressDeliverySlot = null;
        java.lang.String deliveryType = null;
        ObservableField<Boolean> deliveryChangeClickEnable = null;
        boolean deliveryChangeClickEnableGet = false;
        DeliveryViewModel dataBindingVar = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines 0x8, 0x4 and 0x1, so a change of the enable field alone re-reads it
            // without touching the delivery type or the express flag.
            if ((dirtyFlags & 0xdL) != 0) {

                // read viewModel.isDeliveryChangeClickEnable()
                deliveryChangeClickEnable = (dataBindingVar != null) ? dataBindingVar.isDeliveryChangeClickEnable() : null;
                // Swaps the observer on local field 0 to the current field; a null view model or
                // null value unboxes to false and titleText becomes GONE.
                updateRegistration(0, deliveryChangeClickEnable);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDeliveryChangeClickEnable().get())
                deliveryChangeClickEnableGet = ViewDataBinding.safeUnbox(deliveryChangeClickEnable != null ? deliveryChangeClickEnable.get() : null);
            if((dirtyFlags & 0xdL) != 0) {
                if(deliveryChangeClickEnableGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read viewModel.isDeliveryChangeClickEnable().get() ? View.VISIBLE : View.GONE
            deliveryChangeClickEnableGetCollectionPointVISIBLEdeliveryChangeClickEnableGetCollectionPointGONE = (deliveryChangeClickEnableGet) ? View.VISIBLE : View.GONE;
            }
            // 0xe combines 0x8, 0x4 and 0x2; with a null view model both deliveryType and
            // expressDeliverySlot stay null, so the registration at field 1 is dropped and the
            // express flag unboxes to false.
            if ((dirtyFlags & 0xeL) != 0) {

                if (dataBindingVar != null) {
                    // read viewModel.getDeliveryType()
                    deliveryType = dataBindingVar.getDeliveryType();
                    // read viewModel.isExpressDeliveryTimeSlot()
                    expressDeliverySlot = dataBindingVar.isExpressDeliveryTimeSlot();
                }
                updateLiveDataRegistration(1, expressDeliverySlot);

                // The label and image depend only on the delivery type, which has no observer, so
                // they are rebuilt only for a new view model or a full invalidate (0xc), not when
                // the express slot alone changes.
                if ((dirtyFlags & 0xcL) != 0) {

                    // read "COLLECTION POINT".equals(viewModel.getDeliveryType())
                    boolean dataBindingVarHandlerDataTITLEEqualsCollectionPoint = "COLLECTION POINT".equals(deliveryType);
                if((dirtyFlags & 0xcL) != 0) {
                    // The equals test is exact and case-sensitive and null never matches:
                    // "COLLECTION POINT" picks collection_point_label and ic_collection_point,
                    // while "Collection Point", any other value or null picks delivery_label and
                    // ic_delivery.
                    if(dataBindingVarHandlerDataTITLEEqualsCollectionPoint) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                // read "COLLECTION POINT".equals(viewModel.getDeliveryType()) ? @string/collection_point_label : @string/delivery_label
                expressDeliverySlotDeliveryOptionSubTitleStringDaggerExpressDeliveryTimeNoTimeStringSmallExpressDeliveryBannerSubTitleDaggerStringDeliveryNoSlotMessage = dataBindingVarHandlerDataTITLEEqualsCollectionPoint ? addressText.getResources().getString(R.string.collection_point_label) : addressText.getResources().getString(R.string.delivery_label);
                // read "COLLECTION POINT".equals(viewModel.getDeliveryType()) ? @drawable/ic_collection_point : @drawable/ic_delivery
                imageAndroidxAppcompatWidgetAppCompatResourcesGetDrawableImageGetContextDrawableIcCollectionPointStdDp24DrawableIcDelivery = AppCompatResources.getDrawable(image.getContext(), dataBindingVarHandlerDataTITLEEqualsCollectionPoint ? R.drawable.ic_collection_point : R.drawable.ic_delivery);
                }

                // read viewModel.isExpressDeliveryTimeSlot().getValue()
                expressDeliverySlotAndroidxDatabindingViewDataBindingSafeUnboxexpressDeliverySlotGetValue = ViewDataBinding.safeUnbox(expressDeliverySlot != null ? expressDeliverySlot.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Written under the same 0xc mask that computed the drawable and string, so they are
            // never stale nulls from a skipped block.
            ImageViewBindingAdapter.setImageDrawable(this.image, imageAndroidxAppcompatWidgetAppCompatResourcesGetDrawableImageGetContextDrawableIcCollectionPointStdDp24DrawableIcDelivery);
            TextViewBindingAdapter.setText(this.addressText, expressDeliverySlotDeliveryOptionSubTitleStringDaggerExpressDeliveryTimeNoTimeStringSmallExpressDeliveryBannerSubTitleDaggerStringDeliveryNoSlotMessage);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The same listener instance is attached only on the full-invalidate bit.
            this.titleText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // VISIBLE when the enable field holds true, GONE for false, null or a missing field.
            this.titleText.setVisibility(deliveryChangeClickEnableGetCollectionPointVISIBLEdeliveryChangeClickEnableGetCollectionPointGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Gets the delivery type and express flag read in this pass, so a change of the
            // express LiveData alone (0x2) still reaches the helper with the current delivery
            // type.
            CheckoutViewBindings.setPromotionCard(this.containerLayout, this.card, this.bottomDivider, deliveryType, expressDeliverySlotAndroidxDatabindingViewDataBindingSafeUnboxexpressDeliverySlotGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // localize variables for thread safety
        // viewModel
        DeliveryViewModel dataBindingVar = this.viewModel;
        // viewModel != null
        boolean dataBindingVarJavaLangObjectNull = false;



        // The delivery type is read again at click time, so it can differ from the one the label
        // was last built from; a null view model ignores the click.
        dataBindingVarJavaLangObjectNull = (dataBindingVar) != (null);
        if (dataBindingVarJavaLangObjectNull) {

            dataBindingVar.showDeliveryTypeChangeDialog(dataBindingVar.getDeliveryType());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isDeliveryChangeClickEnable()
        flag 1 (0x2L): viewModel.isExpressDeliveryTimeSlot()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): !viewModel.isDeliveryChangeClickEnable().get()
        flag 5 (0x20L): viewModel.isDeliveryChangeClickEnable().get()
        flag 6 (0x40L): !"COLLECTION POINT".equals(viewModel.getDeliveryType())
        flag 7 (0x80L): "COLLECTION POINT".equals(viewModel.getDeliveryType())
        flag 8 (0x100L): !"COLLECTION POINT".equals(viewModel.getDeliveryType())
        flag 9 (0x200L): "COLLECTION POINT".equals(viewModel.getDeliveryType())
    flag mapping end*/
}
