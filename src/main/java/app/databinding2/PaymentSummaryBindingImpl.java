/*
 * Binds a DeliveryViewModel to the summary card. Three LiveData values (express flag,
 * order-summary flag, date-time message) and the plain delivery type decide which card shows, the
 * titles, the date-time texts and whether the change texts appear. As in the address row, setters
 * and LiveData callbacks only set bits in mDirtyFlags and request a rebind; executeBindings takes
 * and clears those bits under the lock and updates the matching views. Both change texts lead to
 * the same date-time navigation on the view model.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.base.DeliveryViewModel;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import app.binding.errors.CheckoutViewBindings;
import callback.ClickHandler;

public class PaymentSummaryBindingImpl extends PaymentSummaryBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // left_icon and right_icon are found by id and fill slots 10 and 11; the other slots are
        // found by tag.
        sViewsWithIds.put(R.id.left_icon, 10);
        sViewsWithIds.put(R.id.right_icon, 11);
    }

    private final RelativeLayout mTopCard;

    private final CardView mBottomCard;

    private final View.OnClickListener mItemClickListener0;

    private final View.OnClickListener mItemClickListener1;

    /**
     * Bits: 0x1 express flag, 0x2 order-summary flag, 0x4 date-time message, 0x8 view model, 0x10
     * full invalidation. The higher bits set inside executeBindings go only into the local copy
     * for that pass.
     */
    private long mDirtyFlags = -1L;

    public PaymentSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots, indexes 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PaymentSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots, the three LiveData values handled by onFieldChange.
        super(bindingComponent, root, 3, (androidx.cardview.widget.CardView) bindings[5],
                (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[11],
                (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[8]);

        // mCardView is already assigned by the super call, so only its tag is cleared here; the
        // two cards without base fields are stored locally.
        mCardView.setTag(null);
        mTopCard = (RelativeLayout) bindings[0];
        mTopCard.setTag(null);


        mBottomCard = (CardView) bindings[1];
        mBottomCard.setTag(null);

        this.mChangeText.setTag(null);

        this.mExpressChangeText.setTag(null);

        this.mTitleText.setTag(null);

        this.mExpressTitleText.setTag(null);

        this.mDateTimeText.setTag(null);

        this.mExpressDateTimeText.setTag(null);

        this.mExpressDataText.setTag(null);

        setRootTag(root);
        // Source id 1 goes to mChangeText and id 2 to mExpressChangeText when executeBindings
        // attaches the listeners.
        mItemClickListener1 = new ClickHandler(this, 2);
        mItemClickListener0 = new ClickHandler(this, 1);
        // Sets bit 0x10 so the first pass attaches the listeners and fills every view.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: 0x10 is part of every mask in executeBindings, so it
            // alone refreshes everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids are the slots given to updateLiveDataRegistration: 0 express flag, 1 order-summary
        // flag, 2 date-time message.
        switch (localFieldId) {
            case 0:
                return onChangeExpressCheckout((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeOrderSummary((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeDateTimeMessage((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeExpressCheckout(androidx.lifecycle.LiveData<Boolean> expressCheckout, int fieldId) {
        // Only BR._all is handled; a new express value sets 0x1, which refreshes just the two card
        // visibilities.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOrderSummary(androidx.lifecycle.LiveData<Boolean> orderSummary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateTimeMessage(androidx.lifecycle.LiveData<String> dateTimeMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DeliveryViewModel ViewModel) {
        // The view model is not observed itself; bit 0x8 is in every partial mask, so the next
        // pass re-reads all four view-model members and re-registers the three LiveData.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets a change during this pass schedule
            // another one.
            mDirtyFlags = 0;
        }
        Boolean ExpressCheckoutViewModelNullOrExpressCheckoutValue = null;
        String ExpressCheckoutViewModelGetStrDateTimeMessageValue = null;
        androidx.lifecycle.LiveData<Boolean> ExpressCheckoutViewModelOrderSummary = null;
        int JVISIBLEGONE0 = 0;
        com.garvatro.ui.base.DeliveryViewModel ViewModel = this.mViewModel;
        androidx.lifecycle.LiveData<String> ExpressCheckoutViewModelGetStrDateTimeMessage = null;
        androidx.lifecycle.LiveData<Boolean> ExpressCheckoutViewModelExpressCheckout = null;
        Boolean ExpressCheckoutViewModelOrderSummaryValue = null;
        String expressTitleTextString = null;
        String titleTextString = null;
        android.content.res.Resources FDeliveryViewModelGetDeliveryTypeJavaLangStringCollectionPointViewResources = null;
        int cardViewVisibility = 0;
        int bottomCardVisibility = 0;
        boolean ExpressCheckoutViewModelNullOrExpressCheckoutValueJavaLangBooleanFalse = false;
        String DeliveryViewModelDeliveryType = null;
        boolean DeliveryViewModelDeliveryTypeJavaLangStringCOLLECTIONPOINT = false;
        boolean ExpressCheckoutViewModelOrderSummaryValueJavaLangBooleanFalse = false;


        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means a new express value, a new view model or a full invalidation.
            if ((dirtyFlags & 0x19L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.isExpressCheckout
                    ExpressCheckoutViewModelExpressCheckout = ViewModel.isExpressCheckout();
                }
                // Registering on each pass follows the current LiveData object, and a null view
                // model registers null, dropping the old observer. Values are read here either
                // way, but changes are only delivered while a lifecycle owner is set on the
                // binding.
                updateLiveDataRegistration(0, ExpressCheckoutViewModelExpressCheckout);


                ExpressCheckoutViewModelNullOrExpressCheckoutValue = ExpressCheckoutViewModelExpressCheckout != null ? ExpressCheckoutViewModelExpressCheckout.getValue() : null;
                // safeUnbox turns null into false, so an unset LiveData or a missing view model
                // shows the regular card.
                ExpressCheckoutViewModelNullOrExpressCheckoutValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(ExpressCheckoutViewModelNullOrExpressCheckoutValue);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (ExpressCheckoutViewModelNullOrExpressCheckoutValueJavaLangBooleanFalse) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }


                // Worked case: express true gives mCardView VISIBLE and mBottomCard GONE; false or
                // null gives the reverse, so one of the two cards is shown.
                cardViewVisibility = ExpressCheckoutViewModelNullOrExpressCheckoutValueJavaLangBooleanFalse ? android.view.View.VISIBLE : android.view.View.GONE;


                bottomCardVisibility = ExpressCheckoutViewModelNullOrExpressCheckoutValueJavaLangBooleanFalse ? android.view.View.GONE : android.view.View.VISIBLE;
            }

            // deliveryType comes from a plain getter, not LiveData, so it is re-read only for a
            // new view model or a full invalidation; a change inside the same view model shows
            // only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.deliveryType
                    DeliveryViewModelDeliveryType = ViewModel.getDeliveryType();
                }


                // Exact, case-sensitive comparison with the literal on the left, so a null type
                // counts as not a collection point.
                DeliveryViewModelDeliveryTypeJavaLangStringCOLLECTIONPOINT = ("COLLECTION POINT").equals(DeliveryViewModelDeliveryType);
                if ((dirtyFlags & 0x18L) != 0) {
                    if (DeliveryViewModelDeliveryTypeJavaLangStringCOLLECTIONPOINT) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                    }
                }


                // A collection point gives both titles collection_point_title; otherwise the
                // express title uses express_delivery_title and the regular title uses
                // delivery_title.
                expressTitleTextString = (this.mExpressTitleText).getResources().getString(DeliveryViewModelDeliveryTypeJavaLangStringCOLLECTIONPOINT ? R.string.collection_point_title : R.string.express_delivery_title);

                FDeliveryViewModelGetDeliveryTypeJavaLangStringCollectionPointViewResources = (this.mTitleText).getResources();
                titleTextString = FDeliveryViewModelGetDeliveryTypeJavaLangStringCollectionPointViewResources.getString(DeliveryViewModelDeliveryTypeJavaLangStringCOLLECTIONPOINT ? R.string.collection_point_title : R.string.delivery_title);
            }

            // 0x1a means a new order-summary value, a new view model or a full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.orderSummary
                    ExpressCheckoutViewModelOrderSummary = ViewModel.isOrderSummary();
                }
                updateLiveDataRegistration(1, ExpressCheckoutViewModelOrderSummary);


                ExpressCheckoutViewModelOrderSummaryValue = ExpressCheckoutViewModelOrderSummary != null ? ExpressCheckoutViewModelOrderSummary.getValue() : null;
                ExpressCheckoutViewModelOrderSummaryValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(ExpressCheckoutViewModelOrderSummaryValue);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (ExpressCheckoutViewModelOrderSummaryValueJavaLangBooleanFalse) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // When orderSummary is true (the confirmation, where nothing can be changed), both
                // change texts are hidden. Null or false shows them.
                JVISIBLEGONE0 = ExpressCheckoutViewModelOrderSummaryValueJavaLangBooleanFalse ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // 0x1c means a new message, a new view model or a full invalidation; a null LiveData
            // leaves the message text null.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.strDateTimeMessage
                    ExpressCheckoutViewModelGetStrDateTimeMessage = ViewModel.getStrDateTimeMessage();
                }
                updateLiveDataRegistration(2, ExpressCheckoutViewModelGetStrDateTimeMessage);

                if (ExpressCheckoutViewModelGetStrDateTimeMessage != null) {
                    // read viewModel.strDateTimeMessage.getValue()
                    ExpressCheckoutViewModelGetStrDateTimeMessageValue = ExpressCheckoutViewModelGetStrDateTimeMessage.getValue();
                }
            }
        }


        // Listeners are attached only on full invalidation, which the constructor triggers.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mChangeText.setOnClickListener(mItemClickListener0);
            this.mExpressChangeText.setOnClickListener(mItemClickListener1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mCardView.setVisibility(cardViewVisibility);
            this.mBottomCard.setVisibility(bottomCardVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mExpressChangeText.setVisibility(JVISIBLEGONE0);
            this.mChangeText.setVisibility(JVISIBLEGONE0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleText, titleTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mExpressTitleText, expressTitleTextString);
            // Runs on the same bits as the titles, with the express data text and the current view
            // model, so it does not rerun when any of the LiveData values change.
            CheckoutViewBindings.sethandleExpressData(this.mExpressDataText, ViewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The same message fills both date-time texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDateTimeText, ExpressCheckoutViewModelGetStrDateTimeMessageValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mExpressDateTimeText, ExpressCheckoutViewModelGetStrDateTimeMessageValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DeliveryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // Both source ids make the same call and do nothing while the view model is null.
        // setNavigationTriggerPoint is evaluated first and its result is passed to
        // navigateChangeDateTime.
        switch (sourceId) {
            case 1: {
                com.garvatro.ui.base.DeliveryViewModel ViewModel = this.mViewModel;
                boolean ViewModelNull = false;

                ViewModelNull = (ViewModel) != (null);
                if (ViewModelNull) {


                    ViewModel.navigateChangeDateTime(ViewModel.setNavigationTriggerPoint());
                }
                break;
            }
            case 2: {
                com.garvatro.ui.base.DeliveryViewModel ViewModel = this.mViewModel;
                boolean ViewModelNull = false;

                ViewModelNull = (ViewModel) != (null);
                if (ViewModelNull) {


                    ViewModel.navigateChangeDateTime(ViewModel.setNavigationTriggerPoint());
                }
                break;
            }
        }
    }
}
