/*
 * Binds a retail item communication to a product card: two images, an online-sellable layout,
 * three texts and a wishlist icon, with wishlist clicks sent to a product action listener. Two
 * observable slots feed changes back: slot 1 is the communication itself, and slot 0 is the
 * wishlist-icon event taken from the UGC adapter. Setters and observable callbacks set dirty bits
 * (0x1 icon event, 0x2 communication, 0x4 position, 0x8 adapter, 0x10 listener, 0x20 full
 * refresh), and executeBindings reruns only the updates whose masks match. Position and listener
 * are read only on click.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView;
import com.selravik.ksa.tortalio.R;
import app.pagination.ProductActionListener;
import app.search.ui.SearchItemBinder;
import ugc.UgcDetailAdapter;
import app.ugc.UgcImageBinder;

public class ProductPriceWishlistBinding extends RetailItemBinding
        implements ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views are found by id into slots 7 to 10; the others carry binding tags.
        sViewsWithIds.put(R.id.tv_product_price, 7);
        sViewsWithIds.put(R.id.tv_previous_price, 8);
        sViewsWithIds.put(R.id.btn_add_to_cart, 9);
        sViewsWithIds.put(R.id.view, 10);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.LinearLayout onlineSellableLayout;
    private final android.view.View.OnClickListener wishlistClickListener;

    // dirty flags of the pending bindings
    private long mDirtyFlags = -1;

    public ProductPriceWishlistBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // Eleven slots: the root is slot 0, tagged views are slots 1 to 6, and id-mapped views are
        // slots 7 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ProductPriceWishlistBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                        View root,
                                        Object[] bindings) {
        // localFieldCount 2 reserves observable slots 0 and 1, used by updateRegistration.
        super(bindingComponent, root, 2
                , (AnimatedRoundedButtonView) bindings[9]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[10]
        );
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 6 is held here so executeBindings can toggle its visibility.
        this.onlineSellableLayout = (android.widget.LinearLayout) bindings[6];
        this.onlineSellableLayout.setTag(null);
        this.priceText.setTag(null);
        this.oldPriceText.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        // listeners
        wishlistClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-refresh bit and is part of every mask in executeBindings.
            mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each known id goes to its setter; any other id returns false.
        if (129 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (142 == variableId) {
            setRetailItemCom((RetailItemCommunication) variable);
        } else if (9 == variableId) {
            setAdapter((UgcDetailAdapter) variable);
        } else if (178 == variableId) {
            setUgcClickListener((ProductActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(java.lang.Integer Position) {
        ProductPriceWishlistBinding.this.mPosition = Position;
        synchronized (this) {
            // No mask tests bit 0x4; the position is only read on click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setRetailItemCom(RetailItemCommunication RetailItemCom) {
        // Registering before storing moves the slot 1 listener from the previous communication to
        // this one, so this object's later changes call onCommunicationChanged.
        updateRegistration(1, RetailItemCom);
        this.mRetailItemCom = RetailItemCom;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    public void setAdapter(UgcDetailAdapter Adapter) {
        ProductPriceWishlistBinding.this.mAdapter = Adapter;
        synchronized (this) {
            // 0x8 is in mask 0x2b, so a new adapter makes the next pass re-fetch and re-register
            // its wishlist-icon event.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setUgcClickListener(ProductActionListener UgcClickListener) {
        ProductPriceWishlistBinding.this.mUgcClickListener = UgcClickListener;
        synchronized (this) {
            // No mask tests bit 0x10; the listener is read at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(178);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls: 0 is the icon event and 1 is the
        // communication.
        switch (localFieldId) {
            case 0:
                return onUpdateWishlistIconChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onCommunicationChanged((RetailItemCommunication) object, fieldId);
        }
        return false;
    }

    private boolean onUpdateWishlistIconChanged(androidx.databinding.ObservableField<java.lang.Boolean> UpdateWishlistIconEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCommunicationChanged(RetailItemCommunication communication, int fieldId) {
        // Field id 0 means the whole object changed; a change reported for a single property
        // returns false and marks nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RetailItemCommunication communication = mRetailItemCom;
        UgcDetailAdapter adapter = mAdapter;
        androidx.databinding.ObservableField<java.lang.Boolean> updateWishlistIconEvent = null;
        java.lang.String productName = null;
        boolean isExistsInWishList = false;
        int onlineSellableVisibility = 0;
        boolean isOnlineSellable = false;

        // 0x2b means icon event (0x1), communication (0x2), adapter (0x8) or full refresh (0x20).
        if ((dirtyFlags & 0x2bL) != 0) {

            // Values derived from the communication are computed only when it or everything
            // changed. Otherwise they keep their defaults, and the block that applies them under
            // the same 0x22 mask is skipped.
            if ((dirtyFlags & 0x22L) != 0) {
                if (communication != null) {
                    isOnlineSellable = communication.isOnlineSellable();
                    productName = communication.getProductName();
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    if (isOnlineSellable) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // Example: isOnlineSellable true gives VISIBLE; false or a null communication
                // gives GONE.
                onlineSellableVisibility = (isOnlineSellable) ? View.VISIBLE : View.GONE;
            }

            // Re-fetched on every 0x2b pass, so a new adapter's event replaces the old
            // registration in slot 0. A null adapter registers null, which releases the slot.
            updateWishlistIconEvent = (adapter != null) ? adapter.getUpdateWishlistIconEvent() : null;
            updateRegistration(0, updateWishlistIconEvent);
            // A null event or a null value counts as not in the wishlist.
            isExistsInWishList = ViewDataBinding.safeUnbox(updateWishlistIconEvent != null ? updateWishlistIconEvent.get() : null);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            SearchItemBinder.setItemImage(this.primaryImage, communication);
            this.onlineSellableLayout.setVisibility(onlineSellableVisibility);
            SearchItemBinder.setItemDescription(this.priceText, communication);
            TextViewBindingAdapter.setText(this.oldPriceText, productName);
            ProductDetailBindingAdapterKt.setProductRegularPrice(this.badgeText, communication);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener object is fixed, so it is attached only on a full refresh.
            this.secondaryImage.setOnClickListener(wishlistClickListener);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            // Runs for icon-event, communication, adapter or full-refresh changes, since the icon
            // depends on both the communication and the event value.
            UgcImageBinder.isItemExistInWishlist(this.secondaryImage, communication, isExistsInWishList);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackView) {
        // These are read at click time, so the latest position, listener and communication are
        // passed even though setting position or listener caused no rebind.
        java.lang.Integer position = mPosition;
        ProductActionListener ugcClickListener = mUgcClickListener;
        RetailItemCommunication communication = mRetailItemCom;
        // True when a listener is set; with none, the click does nothing.
        final boolean isNullUgcClickListener = ugcClickListener != null;

        if (isNullUgcClickListener) {
            ugcClickListener.onWishlistClickListener(position, communication);
        }

    }
}
