/*
 * Concrete binding for a recommendation product card: it maps the inflated views, stores nine
 * bindable variables through setVariable or the typed setters, and pushes them onto the views in
 * executeBindings. Each setter records a bit in dirtyFlags under the object's lock and requests a
 * rebind; executeBindings takes and clears those bits, then updates only the views whose inputs
 * changed. The item object is also observed through field slot 0, so its change notifications mark
 * it dirty again via onFieldChange. Clicks on three views go through ClickHandler instances into
 * _internalCallbackOnClick, which forwards them to the current RecommendationListener.
 */
package app.databinding;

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
import androidx.databinding.ViewDataBinding;

import app.click.RecommendationListener;
import app.search.ui.SearchItemBinder;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;
import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RecommendationProductBinding extends RecommendationItemBinding4 implements ClickHandler.ClickCallback {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps a view id to its slot in the bindings array; ll_product_name lands at index 11, the
     * LinearLayout handed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_product_name, 11);
    }

    /**
     * The only view held in this class rather than the superclass; it takes index 10 of the
     * bindings array.
     */
    private final ImageView productImage2;

    @NonNull
    private final View.OnClickListener wishlistListener;

    @NonNull
    private final View.OnClickListener itemListener;

    @NonNull
    private final View.OnClickListener addToCartListener;

    /**
     * Pending changes as bits: 0x1 item, 0x2 viewType, 0x4 position, 0x8 homeComponent, 0x10
     * viewPosition, 0x20 showAddToCart, 0x40 clickListener, 0x80 wishlistCallback, 0x100
     * showOnlyImage, 0x200 full rebind; bits from 0x400 up are written only on the local copy
     * inside executeBindings to record which branch was taken.
     */
    private long dirtyFlags;

    public RecommendationProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for 12 views and returns them as an array indexed by slot,
        // which the private constructor casts to each view's type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RecommendationProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 reserves one observable slot, index 0, used for the item. Array indices
        // pick the view for each superclass parameter in order; slot 10 is skipped here and taken
        // for productImage2 below.
        super(bindingComponent, root, 1, (AnimatedRoundedButtonView) bindings[9], (CardView) bindings[0], (ImageView) bindings[2], (ImageView) bindings[8], (LinearLayout) bindings[11], (ConstraintLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[7]);
        // Marks everything dirty until invalidateAll at the end of the constructor replaces it
        // with just the 0x200 bit.
        this.dirtyFlags = -1L;
        // Each mapped view gets its tag cleared, and setRootTag then links this binding to the
        // root view.
        this.animatedButton.setTag(null);
        this.card.setTag(null);
        this.productImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.productImage2 = (ImageView) bindings[10];
        this.productImage2.setTag(null);
        this.content.setTag(null);
        this.nameLabel.setTag(null);
        this.priceLabel.setTag(null);
        this.statusLabel.setTag(null);
        this.ratingLabel.setTag(null);
        this.descriptionLabel.setTag(null);
        this.setRootTag(root);
        // The ids 2, 3 and 1 come back as sourceId in _internalCallbackOnClick, which picks the
        // action from them; the listeners are created once here and attached in executeBindings on
        // a full rebind.
        this.wishlistListener = new ClickHandler(this, 2);
        this.itemListener = new ClickHandler(this, 3);
        this.addToCartListener = new ClickHandler(this, 1);
        // Schedules the first bind with the 0x200 bit set, so every branch of executeBindings
        // whose mask includes that bit runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending per-variable bits are replaced by 0x200;
            // every mask tested directly in executeBindings includes 0x200, so all direct view
            // updates still run.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever a setter, a field change or invalidateAll has marked something since
            // executeBindings last cleared the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this binding does not handle, so the caller can tell the value
        // was not taken; a value of the wrong type for a known id fails with ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (186 == variableId) {
            setViewType((RecommendationComponentView.ViewType) variable);
        } else if (129 == variableId) {
            setPosition((Integer) variable);
        } else if (62 == variableId) {
            setHomeComponent((HomeScreenComponent) variable);
        } else if (144 == variableId) {
            setRetailItemCommunication((RetailItemCommunication) variable);
        } else if (185 == variableId) {
            setViewPosition((Integer) variable);
        } else if (159 == variableId) {
            setShowAddToCart((Boolean) variable);
        } else if (32 == variableId) {
            setClickListener((RecommendationListener) variable);
        } else if (193 == variableId) {
            setWishlistCallback((RecommendationListener.WishlistCallback) variable);
        } else if (161 == variableId) {
            setShowOnlyImage((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRetailItemCommunication(@Nullable RetailItemCommunication retailItemCommunication) {
        // Registering slot 0 before storing the value moves change observation to the new item, so
        // its notifications reach onFieldChange; the 0x1 bit then drives the image, text, price
        // and add-to-cart updates.
        updateRegistration(0, retailItemCommunication);
        this.retailItemCommunication = retailItemCommunication;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding, and requestRebind schedules
        // executeBindings rather than running it immediately.
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        // Position bit 0x4 is part of mask 0x245, so a new position rebinds the add-to-cart
        // button's click with it.
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setViewPosition(@Nullable Integer viewPosition) {
        // viewType, homeComponent, viewPosition and wishlistCallback are read only when a click is
        // forwarded; their bits 0x2, 0x8, 0x10 and 0x80 appear in no mask of executeBindings, so
        // setting only these schedules a pass that changes no view.
        this.viewPosition = viewPosition;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable RecommendationListener clickListener) {
        // clickListener bit 0x40 is part of mask 0x245, so a new listener rewires the add-to-cart
        // button in executeBindings.
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setWishlistCallback(@Nullable RecommendationListener.WishlistCallback wishlistCallback) {
        this.wishlistCallback = wishlistCallback;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    @Override
    public void setViewType(@Nullable RecommendationComponentView.ViewType viewType) {
        this.viewType = viewType;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    public void setHomeComponent(@Nullable HomeScreenComponent homeComponent) {
        this.homeComponent = homeComponent;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setShowAddToCart(@Nullable Boolean showAddToCart) {
        // showAddToCart bit 0x20 belongs to mask 0x221, which recomputes the button's visibility.
        this.showAddToCart = showAddToCart;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    public void setShowOnlyImage(@Nullable Boolean showOnlyImage) {
        // showOnlyImage bit 0x100 belongs to mask 0x300, which switches visibility between
        // productImage2 and content.
        this.showOnlyImage = showOnlyImage;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the item registered in setRetailItemCommunication, is observed; any other
        // slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return markCommunicationDirty((RetailItemCommunication) object, fieldId);
        }
        return false;
    }

    private boolean markCommunicationDirty(RetailItemCommunication communication, int fieldId) {
        // Only field id 0 marks the item dirty again; a change reported for any other field
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under the lock means a setter running during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Variables are copied into locals once, so every view in this pass sees the same values.
        final Integer position = this.position;
        final RetailItemCommunication communication = this.retailItemCommunication;
        final Boolean showAddToCart = this.showAddToCart;
        final RecommendationListener clickListener = this.clickListener;
        final Boolean showOnlyImage = this.showOnlyImage;
        boolean showAddToCartGetValue = false;
        int securePosition = 0;
        int productImage2Visibility = 0;
        int contentVisibility = 0;
        int onlineSellableVisibility = 0;
        String productName = null;
        // When the item, position, listener or a full rebind is pending, position is unboxed (null
        // becomes 0) for the click binding; the product name is read only when the item changed or
        // on a full rebind, and stays null for a null item.
        if ((dirtyFlags & 0x245L) != 0) {
            securePosition = ViewDataBinding.safeUnbox(position);
            if ((dirtyFlags & 0x201L) != 0 && communication != null) {
                productName = communication.getProductName();
            }
        }
        if ((dirtyFlags & 0x221L) != 0) {
            showAddToCartGetValue = ViewDataBinding.safeUnbox(showAddToCart);
            // Records the branch in a higher bit; 0x20000 is what later enables the
            // online-sellable check.
            if (showAddToCartGetValue) {
                dirtyFlags |= 0x20000L;
            } else {
                dirtyFlags |= 0x10000L;
            }
        }
        // Example: showOnlyImage true gives productImage2 VISIBLE (0) and content GONE (8); false
        // or null gives the reverse, since safeUnbox turns null into false.
        if ((dirtyFlags & 0x300L) != 0) {
            boolean showOnlyImageGetValue = ViewDataBinding.safeUnbox(showOnlyImage);
            dirtyFlags |= showOnlyImageGetValue ? 0x800L : 0x400L;
            productImage2Visibility = showOnlyImageGetValue ? 0 : 8;
            boolean notShowOnlyImage = !showOnlyImageGetValue;
            dirtyFlags |= notShowOnlyImage ? 0x8000L : 0x4000L;
            contentVisibility = notShowOnlyImage ? 0 : 8;
        }
        // only online sellable items get a visible add-to-cart button
        if ((dirtyFlags & 0x20000L) != 0) {
            // A null item counts as not sellable, so the button ends up GONE.
            boolean onlineSellable = communication != null && communication.isOnlineSellable();
            dirtyFlags |= onlineSellable ? 0x2000L : 0x1000L;
            onlineSellableVisibility = onlineSellable ? 0 : 8;
        }
        // Example: showAddToCart true with a sellable item gives 0 (VISIBLE); true with a
        // non-sellable or null item gives 8 (GONE); false or null gives 8. Outside mask 0x221 the
        // value is not applied.
        int addToCartVisibility = (dirtyFlags & 0x221L) != 0 ? (showAddToCartGetValue ? onlineSellableVisibility : 8) : 0;
        if ((dirtyFlags & 0x221L) != 0) {
            this.animatedButton.setVisibility(addToCartVisibility);
        }
        if ((dirtyFlags & 0x245L) != 0) {
            // Rebinds the add-to-cart button's click with the current listener, unboxed position
            // and item whenever any of them changes.
            ProductDetailBindingAdapterKt.setAddToCartInRecommendationButtonClick(this.animatedButton, clickListener, securePosition, communication, true);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // All item-driven views refresh together; productImage and productImage2 get the same
            // image, and statusLabel shows the product name read above.
            SearchItemBinder.setItemImage(this.productImage, communication);
            SearchItemBinder.isItemExistInWishlistHomeComponent(this.secondaryImage, communication);
            SearchItemBinder.setItemImage(this.productImage2, communication);
            SearchItemBinder.isItemNewOrNLP(this.nameLabel, communication);
            SearchItemBinder.setItemDescription(this.priceLabel, communication);
            TextViewBindingAdapter.setText(this.statusLabel, productName);
            SearchItemBinder.setItemPreviousPrice(this.ratingLabel, communication);
            SearchItemBinder.setItemRegularPrice(this.descriptionLabel, communication);
        }
        // The listeners depend on no variable, so they are attached only on a full rebind; the
        // 0x200 bit set by invalidateAll covers the first bind.
        if ((dirtyFlags & 0x200L) != 0) {
            this.secondaryImage.setOnClickListener(wishlistListener);
            this.productImage2.setOnClickListener(itemListener);
            this.content.setOnClickListener(addToCartListener);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.productImage2.setVisibility(productImage2Visibility);
            this.content.setVisibility(contentVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Variables are read at click time, so the listener gets the latest values set, not those
        // of the last bind.
        RecommendationListener clickListener = this.clickListener;
        Integer position = this.position;
        HomeScreenComponent homeComponent = this.homeComponent;
        Integer viewPosition = this.viewPosition;
        RecommendationListener.WishlistCallback wishlistCallback = this.wishlistCallback;
        RecommendationComponentView.ViewType viewType = this.viewType;
        RetailItemCommunication retailItemCommunication = this.retailItemCommunication;

        switch(sourceId) {
            // sourceId 3 comes from productImage2 (itemListener) and 1 from content
            // (addToCartListener); both forward an item click with the boxed position, which may
            // be null, and do nothing without a clickListener.
            case 3: {
                if (clickListener != null) {
                    clickListener.onItemClick(viewType, position, retailItemCommunication, homeComponent, viewPosition);
                }
                break;
            }
            case 1: {
                if (clickListener != null) {
                    clickListener.onItemClick(viewType, position, retailItemCommunication, homeComponent, viewPosition);
                }
                break;
            }
            // sourceId 2 comes from secondaryImage via wishlistListener; nothing is forwarded
            // without a clickListener, even when wishlistCallback is set, and any other sourceId
            // is ignored.
            case 2: {
                if (clickListener != null) {
                    // A null position is passed as 0, as in executeBindings.
                    clickListener.onWishlistClick(viewType, ViewDataBinding.safeUnbox(position), retailItemCommunication, wishlistCallback);
                }
                break;
            }
        }
    }
}
