/*
 * Binds one wishlist row to a RetailItemCommunication item, two listener types, a wishlist
 * callback, a position and two Boolean flags. Each setter stores its value, ORs one bit into
 * dirtyFlags and requests a rebind. executeBindings then snapshots and clears those bits under the
 * lock. It derives visibilities, drawables and colours from the item, the flags and the current
 * layout direction, and applies only the view updates whose input bits are set. While deriving, it
 * ORs higher bits into its local copy to record which side of each boolean it took, and later
 * steps test those bits instead of the booleans. Three ClickHandler listeners route taps into
 * _internalCallbackOnClick, which forwards the current item to the listeners, and property changes
 * inside the observed item also mark the item bit.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.tortalio.api.layout.TortalioSwipeLayout;

import callback.ClickHandler;
import app.wishlist.ui.WishlistViews;
import app.listeners.RetailItemListener;
import app.click.RecommendationListener;
import app.search.ui.SearchItemBinder;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;

public class InnerWishlistAdapterBindingImpl extends StoreSelectionBinding implements ClickHandler.ClickCallback {
    /**
     * No included sub-layouts are mapped, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Pairs view ids with binding-array slots 31 to 39 in the static block, so mapBindings can
     * place those views by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Slot 29 of the binding array, kept here instead of in the base class; its visibility follows
     * storeSelectedVisibility on each item-driven pass.
     */
    @NonNull
    private final View belowMeView;
    /**
     * ClickHandler id 3, attached to homeLayout and routed to onQuantityClick.
     */
    private final View.OnClickListener quantityClickListener;
    /**
     * Pending-change bits: 1 item, 2 RetailItemListener, 4 RecommendationListener, 8
     * store-selected flag, 16 UGC flag, 32 wishlist callback, 64 position, 128 full rebind; after
     * construction it is changed only under synchronized (this).
     */
    private long dirtyFlags;
    /**
     * ClickHandler id 1, attached to storeContainer and routed to onItemClick.
     */
    private final View.OnClickListener itemClickListener;
    /**
     * ClickHandler id 2, attached to warningIcon and routed to onWishlistClick.
     */
    private final View.OnClickListener wishlistClickListener;

    /**
     * mapBindings walks the inflated view tree into a 40-slot array that the private constructor
     * hands out by index.
     */
    public InnerWishlistAdapterBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 40, includes, sViewsWithIds));
    }

    private InnerWishlistAdapterBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // The 1 is the number of observable local fields, which is only the item as field 0; each
        // cast slot must hold a view of that type or the cast throws ClassCastException.
        super(dataBindingComponent, view, 1, (LinearLayout) bindings[32], (AnimatedRoundedButtonView) bindings[16], (AnimatedRoundedButtonView) bindings[12], (RelativeLayout) bindings[5], (ImageView) bindings[38], (ImageView) bindings[28], (ImageView) bindings[3], (ImageView) bindings[8], (ImageView) bindings[6], (ImageView) bindings[4], (ImageView) bindings[35], (ImageView) bindings[9], (RelativeLayout) bindings[1], (LinearLayout) bindings[37], (LinearLayout) bindings[17], (LinearLayout) bindings[0], (LinearLayout) bindings[14], (LinearLayout) bindings[30], (RelativeLayout) bindings[2], (RelativeLayout) bindings[26], (RelativeLayout) bindings[24], (RelativeLayout) bindings[13], (View) bindings[39], (TortalioSwipeLayout) bindings[31], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[23], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[27], (TextView) bindings[34], (TextView) bindings[25], (TextView) bindings[11], (TextView) bindings[36], (TextView) bindings[33], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[15]);
        // All bits are set while fields are wired up; invalidateAll below narrows this to 128.
        this.dirtyFlags = -1;
        // Clearing each tag removes the layout tag data binding used to find this view in
        // mapBindings.
        this.addToCartButton.setTag(null);
        this.clickCollectButton.setTag(null);
        this.storeContainer.setTag(null);
        this.pickupIcon.setTag(null);
        this.deliveryIcon.setTag(null);
        this.checkIcon.setTag(null);
        this.infoIcon.setTag(null);
        this.arrowIcon.setTag(null);
        this.warningIcon.setTag(null);
        this.priceContainer.setTag(null);
        this.deliveryLayout.setTag(null);
        this.pickupLayout.setTag(null);
        this.homeLayout.setTag(null);
        this.bannerLayout.setTag(null);
        this.belowMeView = (View) bindings[29];
        this.belowMeView.setTag(null);
        this.shippingContainer.setTag(null);
        this.storeItemContainer.setTag(null);
        this.ratingContainer.setTag(null);
        this.actionContainer.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.subtitleText.setTag(null);
        this.stockText.setTag(null);
        this.deliveryText.setTag(null);
        this.pickupText.setTag(null);
        this.homeText.setTag(null);
        this.distanceText.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        this.linkText.setTag(null);
        this.counterText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(view);
        // The ids 2, 3 and 1 must match the branches tested in _internalCallbackOnClick.
        this.wishlistClickListener = new ClickHandler(this, 2);
        this.quantityClickListener = new ClickHandler(this, 3);
        this.itemClickListener = new ClickHandler(this, 1);
        // Sets bit 128 and schedules the first executeBindings, which is the pass that attaches
        // the three click listeners.
        invalidateAll();
    }

    /**
     * Field id 0 means the whole item reported a change; only that marks bit 1 and returns true so
     * the base class schedules a rebind, other property ids are ignored.
     */
    private boolean onCommunicationChanged(RetailItemCommunication retailItemCommunication, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Id 1 opens the item, id 2 toggles the wishlist and id 3 edits quantity. For id 2 a
     * null position is treated as zero.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                RecommendationListener recommendationListener = this.mItemModel;
                Integer num = this.mPosition;
                RecommendationListener.WishlistCallback wishlistCallback = this.mItemModelState;
                RetailItemCommunication retailItemCommunication = this.mRetailItemComm;
                // Only the RecommendationListener is null-checked; the item and the callback are
                // passed as they are, possibly null.
                if (recommendationListener != null) {
                    int tempInt = ViewDataBinding.safeUnbox(num);
                    recommendationListener.onWishlistClick(tempInt, retailItemCommunication, wishlistCallback);
                }
            } else if (sourceId == 3) {
                // The listener and item are read at tap time, so a listener set after binding is
                // used without waiting for a rebind.
                RetailItemListener retailItemListener = this.mClickListner;
                RetailItemCommunication retailItemCommunication2 = this.mRetailItemComm;
                if (retailItemListener != null) {
                    // The counterText view is handed over together with the item.
                    retailItemListener.onQuantityClick(retailItemCommunication2, this.counterText);
                }
            }
        } else {
            RetailItemListener retailItemListener2 = this.mClickListner;
            RetailItemCommunication retailItemCommunication3 = this.mRetailItemComm;
            if (retailItemListener2 != null) {
                retailItemListener2.onItemClick(retailItemCommunication3);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Snapshot and clear under the lock; a setter running during this pass sets fresh bits for
        // the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each field is read once, so every step below works from the same values.
        RetailItemListener retailItemListener = this.mClickListner;
        RetailItemCommunication retailItemCommunication = this.mRetailItemComm;
        boolean storeSelectedFlag = this.mIsStoreSelected;
        Boolean reqForUGCItem = this.mIsSelectedFlag;
        int detailsVisibility = 0;
        boolean sprExpanded;
        String aisle;
        boolean aisleNotAvailable;
        int storeSelectedVisibility;
        int onlineSellableVisibility;
        String productName;
        String formattedArticle;
        String location;
        // 131 = 128 | 2 | 1: the SPR-expanded state feeds setCreateSPRView, which also takes the
        // RetailItemListener, so a listener change alone re-reads it.
        if ((dirty & 131) != 0) {
            if (retailItemCommunication != null) {
                sprExpanded = retailItemCommunication.isSPRExpanded();
            } else {
                sprExpanded = false;
            }
            // 129 = 128 | 1: the item fields below are read only when the item changed or a full
            // rebind is pending.
            long itemDirty = dirty & 129;
            if (itemDirty != 0) {
                boolean onlineSellable;
                boolean itemSPR;
                String itemNo;
                // A null item yields null strings and false flags, so the bound texts receive null
                // and dependent views take their false cases.
                if (retailItemCommunication != null) {
                    location = retailItemCommunication.getLocation();
                    productName = retailItemCommunication.getProductName();
                    onlineSellable = retailItemCommunication.isOnlineSellable();
                    itemSPR = retailItemCommunication.isItemSPR();
                    itemNo = retailItemCommunication.getItemNo();
                    aisle = retailItemCommunication.getAisle();
                } else {
                    aisle = null;
                    location = null;
                    productName = null;
                    itemNo = null;
                    onlineSellable = false;
                    itemSPR = false;
                }
                if (itemDirty != 0) {
                    // Bit 37 marks online-sellable and bit 36 not; the similar ORs below record
                    // the branch of each other boolean the same way.
                    dirty |= onlineSellable ? 137438953472L : 68719476736L;
                }
                if ((dirty & 129) != 0) {
                    dirty |= itemSPR ? 131072 : 65536;
                }
                // 0 is View.VISIBLE and 8 is View.GONE: addToCartButton shows only for
                // online-sellable items.
                onlineSellableVisibility = onlineSellable ? 0 : 8;
                boolean storeSelected;
                // The store check runs only for SPR items; for any other item storeSelected stays
                // false.
                if (itemSPR) {
                    storeSelected = UiUtil.isStoreSelected();
                } else {
                    storeSelected = false;
                }
                formattedArticle = UiUtil.getFormattedArticle(itemNo);
                if ((dirty & 129) != 0) {
                    dirty |= storeSelected ? 33554432 : 16777216;
                }
                if (aisle != null) {
                    // The match ignores case, so "n/a" also counts as unavailable; a null aisle
                    // does not.
                    aisleNotAvailable = aisle.equalsIgnoreCase("N/A");
                } else {
                    aisleNotAvailable = false;
                }
                if ((dirty & 129) != 0) {
                    dirty |= aisleNotAvailable ? 536870912 : 268435456;
                }
                // belowMeView is hidden only for an SPR item while a store is selected, e.g.
                // itemSPR true and isStoreSelected true gives 8.
                storeSelectedVisibility = storeSelected ? 8 : 0;
            } else {
                aisle = null;
                location = null;
                productName = null;
                formattedArticle = null;
                aisleNotAvailable = false;
                storeSelectedVisibility = 0;
                onlineSellableVisibility = 0;
            }
        } else {
            aisle = null;
            location = null;
            productName = null;
            formattedArticle = null;
            aisleNotAvailable = false;
            storeSelectedVisibility = 0;
            sprExpanded = false;
            onlineSellableVisibility = 0;
        }
        boolean safeUnbox;
        int ugcVisibility;
        int nonUgcVisibility;
        // 152 = 128 | 16 | 8: the UGC flag feeds its own views and, together with the store flag,
        // deliveryLayout.
        if ((dirty & 152) != 0) {
            // A null Boolean unboxes to false.
            safeUnbox = ViewDataBinding.safeUnbox(reqForUGCItem);
            if ((dirty & 144) != 0) {
                dirty |= 0;
                dirty |= safeUnbox ? 512 : 256;
                dirty |= safeUnbox ? 8388608 : 4194304;
            }
            if ((dirty & 152) != 0) {
                // Bit 30 (not UGC) later enables the store-selected check for deliveryLayout; bit
                // 31 marks UGC.
                dirty |= safeUnbox ? 2147483648L : 1073741824;
            }
            if ((dirty & 144) != 0) {
                // UGC rows show clickCollectButton and warningIcon and hide checkIcon and
                // actionContainer; other rows get the reverse.
                ugcVisibility = safeUnbox ? 0 : 8;
                nonUgcVisibility = safeUnbox ? 8 : 0;
            } else {
                ugcVisibility = 0;
                nonUgcVisibility = 0;
            }
        } else {
            safeUnbox = false;
            ugcVisibility = 0;
            nonUgcVisibility = 0;
        }
        boolean languageRTLSupported;
        // 137 = 128 | 8 | 1: the layout direction is re-read whenever the item or the store flag
        // changes.
        if ((dirty & 137) != 0) {
            languageRTLSupported = com.garvatro.utils.CheckoutUtils.INSTANCE.isLanguageRTLSupported();
            if ((dirty & 129) != 0) {
                if (languageRTLSupported) {
                    // RTL sets bits 11, 19 and 35, LTR sets bits 10, 18 and 34; bits 19, 10 and 34
                    // decide which icon and colour work runs below.
                    dirty = dirty | 2048 | 524288 | 34359738368L;
                } else {
                    dirty = dirty | 1024 | 262144 | 17179869184L;
                }
            }
            if ((dirty & 137) != 0) {
                // Bit 39 (RTL) or bit 38 (LTR); bit 39 drives the store check and the shipping
                // colour further down.
                dirty |= languageRTLSupported ? 549755813888L : 274877906944L;
            }
        } else {
            languageRTLSupported = false;
        }
        // Becomes true when either the location or the aisle is "N/A"
        boolean detailsNotAvailable;
        // Bit 28 is set only when the aisle is not "N/A", so location is tested only in that case;
        // the aisle case is folded in by the icon block below.
        if ((dirty & 268435456) != 0 && location != null) {
            detailsNotAvailable = location.equalsIgnoreCase("N/A");
        } else {
            detailsNotAvailable = false;
        }
        boolean collected;
        Drawable arrowIconDrawable;
        Drawable deliveryIconDrawable;
        int priceContainerColor;
        // The mask joins bits 34, 19 and 10, so collected is read whenever the item block above
        // chose either direction.
        if ((dirty & 17180394496L) != 0) {
            if (retailItemCommunication != null) {
                collected = retailItemCommunication.isCollected();
            } else {
                collected = false;
            }
            if ((dirty & 17179869184L) != 0) {
                if (collected) {
                    dirty |= 2097152;
                } else {
                    dirty |= 1048576;
                }
            }
            if ((dirty & 524288) != 0) {
                dirty |= collected ? 134217728 : 67108864;
            }
            if ((dirty & 2199023255552L) != 0) {
                dirty |= collected ? 8589934592L : 4294967296L;
            }
            if ((dirty & 1024) != 0) {
                dirty |= collected ? 8796093022208L : 4398046511104L;
            }
            if ((dirty & 17179869184L) != 0) {
                // LTR price colour: black for a collected item, green otherwise.
                if (collected) {
                    priceContainerColor = ViewDataBinding.getColorFromResource(this.priceContainer, R.color.black);
                } else {
                    priceContainerColor = ViewDataBinding.getColorFromResource(this.priceContainer, R.color.green);
                }
            } else {
                priceContainerColor = 0;
            }
            if ((dirty & 524288) != 0) {
                // RTL only: arrowIcon gets the revert icon when collected and the tick otherwise.
                arrowIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.arrowIcon.getContext(), collected ? R.drawable.ic_wl_revert_swipe : R.drawable.ic_wl_tick_swipe);
            } else {
                arrowIconDrawable = null;
            }
            if ((dirty & 1024) != 0) {
                // LTR only: the same revert-or-tick choice, made for deliveryIcon.
                if (collected) {
                    deliveryIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deliveryIcon.getContext(), R.drawable.ic_wl_revert_swipe);
                } else {
                    deliveryIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deliveryIcon.getContext(), R.drawable.ic_wl_tick_swipe);
                }
            } else {
                deliveryIconDrawable = null;
            }
        } else {
            deliveryIconDrawable = null;
            arrowIconDrawable = null;
            priceContainerColor = 0;
            collected = false;
        }
        int storeVisibility;
        // The mask joins bit 39 (RTL) and bit 30 (not UGC).
        if ((dirty & 550829555712L) != 0) {
            if ((dirty & 1073741824) != 0) {
                dirty |= storeSelectedFlag ? 32768 : 16384;
            }
            if ((dirty & 549755813888L) != 0) {
                if (storeSelectedFlag) {
                    dirty |= 2199023255552L;
                } else {
                    dirty |= 1099511627776L;
                }
            }
            // storeVisibility is 8 only for a non-UGC row with no store selected.
            if ((dirty & 1073741824) != 0 && !storeSelectedFlag) {
                storeVisibility = 8;
            } else {
                storeVisibility = 0;
            }
        } else {
            storeVisibility = 0;
        }
        long itemDirtyForIcons = dirty & 129;
        boolean hideDetails = true;
        int priceContainerBackground;
        Drawable deliveryIconImage;
        if (itemDirtyForIcons != 0) {
            // The cross and the collected icon swap sides with direction: LTR and collected gives
            // deliveryIcon the revert icon and arrowIcon the cross; RTL and not collected gives
            // deliveryIcon the cross and arrowIcon the tick.
            deliveryIconImage = languageRTLSupported ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deliveryIcon.getContext(), R.drawable.ic_wl_cross) : deliveryIconDrawable;
            if (!languageRTLSupported) {
                arrowIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.arrowIcon.getContext(), R.drawable.ic_wl_cross);
            }
            if (aisleNotAvailable) {
                detailsNotAvailable = true;
            }
            // RTL paints the price container red; LTR keeps the black or green chosen from
            // collected.
            priceContainerBackground = languageRTLSupported ? ViewDataBinding.getColorFromResource(this.priceContainer, R.color.red) : priceContainerColor;
            if (itemDirtyForIcons != 0) {
                // Bit 13 marks details unavailable and bit 12 available; bit 12 gates the
                // aisle-null test below.
                if (detailsNotAvailable) {
                    dirty |= 8192;
                } else {
                    dirty |= 4096;
                }
            }
        } else {
            deliveryIconImage = null;
            arrowIconDrawable = null;
            priceContainerBackground = 0;
            detailsNotAvailable = false;
        }
        // UGC rows hide deliveryLayout; other rows use storeVisibility, e.g. not UGC with no store
        // selected gives 8, with a store selected gives 0.
        int deliveryLayoutVisibility = (dirty & 152) != 0 ? safeUnbox ? 8 : storeVisibility : 0;
        int shippingContainerColor;
        // Bit 41 is set only in RTL with a store selected; the shipping colour then depends on
        // collected.
        if ((dirty & 2199023255552L) != 0) {
            if (retailItemCommunication != null) {
                // A null item leaves collected false.
                collected = retailItemCommunication.isCollected();
            }
            if ((dirty & 17179869184L) != 0) {
                if (collected) {
                    dirty |= 2097152;
                } else {
                    dirty |= 1048576;
                }
            }
            if ((dirty & 524288) != 0) {
                dirty |= collected ? 134217728 : 67108864;
            }
            if ((dirty & 2199023255552L) != 0) {
                dirty |= collected ? 8589934592L : 4294967296L;
            }
            if ((dirty & 1024) != 0) {
                dirty |= collected ? 8796093022208L : 4398046511104L;
            }
            if (collected) {
                shippingContainerColor = ViewDataBinding.getColorFromResource(this.shippingContainer, R.color.black);
            } else {
                shippingContainerColor = ViewDataBinding.getColorFromResource(this.shippingContainer, R.color.green);
            }
        } else {
            shippingContainerColor = 0;
        }
        boolean hideAisle;
        // Bit 12 means neither field is "N/A"; only then does a null aisle hide the details here.
        if ((dirty & 4096) != 0 && aisle == null) {
            hideAisle = true;
        } else {
            hideAisle = false;
        }
        long itemDirtyForAisle = dirty & 129;
        // After this step hideAisle is true when either field is "N/A" or the aisle is null.
        if (itemDirtyForAisle != 0) {
            if (detailsNotAvailable) {
                hideAisle = true;
            }
            if (itemDirtyForAisle != 0) {
                // Bit 45 marks hideAisle and bit 44 not; bit 44 gates the location-null test
                // below.
                dirty |= hideAisle ? 35184372088832L : 17592186044416L;
            }
        } else {
            hideAisle = false;
        }
        // Resulting shipping colour: LTR gives red, RTL without a selected store gives red, RTL
        // with a store selected gives black if collected and green otherwise; without bit 39 the
        // colour is reset to 0 here and the next block sets red for LTR.
        if ((dirty & 549755813888L) != 0) {
            if (!storeSelectedFlag) {
                shippingContainerColor = ViewDataBinding.getColorFromResource(this.shippingContainer, R.color.red);
            }
        } else {
            shippingContainerColor = 0;
        }
        if ((dirty & 137) != 0) {
            if (!languageRTLSupported) {
                shippingContainerColor = ViewDataBinding.getColorFromResource(this.shippingContainer, R.color.red);
            }
        } else {
            shippingContainerColor = 0;
        }
        boolean locationMissing = (dirty & 17592186044416L) != 0 && location == null;
        long itemDirtyForLocation = dirty & 129;
        // hideDetails ends as hideAisle or a null location, e.g. aisle "A1" with a null location
        // gives 8, both set and neither "N/A" gives 0; without an item change detailsVisibility
        // stays 0 and is not applied.
        if (itemDirtyForLocation != 0) {
            if (!hideAisle) {
                hideDetails = locationMissing;
            }
            if (itemDirtyForLocation != 0) {
                dirty |= hideDetails ? 140737488355328L : 70368744177664L;
            }
            if (hideDetails) {
                detailsVisibility = 8;
            }
        }
        // Item-driven updates; several views are filled by static helpers in WishlistViews and
        // SearchItemBinder that receive the whole item.
        if ((dirty & 129) != 0) {
            this.addToCartButton.setVisibility(onlineSellableVisibility);
            WishlistViews.setcollectedIcon(this.pickupIcon, sprExpanded);
            ImageViewBindingAdapter.setImageDrawable(this.deliveryIcon, deliveryIconImage);
            WishlistViews.setWishListImage(this.infoIcon, retailItemCommunication);
            ImageViewBindingAdapter.setImageDrawable(this.arrowIcon, arrowIconDrawable);
            SearchItemBinder.isItemExistInWishlist(this.warningIcon, retailItemCommunication);
            ViewBindingAdapter.setBackground(this.priceContainer, Converters.convertColorToDrawable(priceContainerBackground));
            this.belowMeView.setVisibility(storeSelectedVisibility);
            WishlistViews.setCheckIsSPRItem(this.storeItemContainer, retailItemCommunication);
            WishlistViews.setNoOfPackages(this.ratingContainer, this.quantityText, retailItemCommunication);
            // detailsVisibility shows or hides the title, aisle, subtitle and location texts
            // together.
            this.titleText.setVisibility(detailsVisibility);
            TextViewBindingAdapter.setText(this.priceText, aisle);
            this.priceText.setVisibility(detailsVisibility);
            this.subtitleText.setVisibility(detailsVisibility);
            TextViewBindingAdapter.setText(this.stockText, location);
            this.stockText.setVisibility(detailsVisibility);
            WishlistViews.setWishListStockInfo(this.deliveryText, retailItemCommunication);
            TextViewBindingAdapter.setText(this.pickupText, formattedArticle);
            WishlistViews.settextItemCollected(this.homeText, retailItemCommunication);
            WishlistViews.setStockStatusView(this.distanceText, retailItemCommunication);
            WishlistViews.refreshPrice(this.statusText, this.timeText, retailItemCommunication);
            WishlistViews.setWishListImage(this.timeText, retailItemCommunication);
            TextViewBindingAdapter.setText(this.linkText, productName);
            WishlistViews.setQuantitiyWl(this.counterText, retailItemCommunication);
        }
        // 144 = 128 | 16: only a UGC flag change or a full rebind toggles these four views.
        if ((dirty & 144) != 0) {
            this.clickCollectButton.setVisibility(ugcVisibility);
            this.checkIcon.setVisibility(nonUgcVisibility);
            this.warningIcon.setVisibility(ugcVisibility);
            this.actionContainer.setVisibility(nonUgcVisibility);
        }
        // Bit 128 alone: listeners are attached on full rebinds, such as the first one requested
        // by the constructor, not on ordinary setter changes.
        if ((dirty & 128) != 0) {
            this.storeContainer.setOnClickListener(this.itemClickListener);
            this.warningIcon.setOnClickListener(this.wishlistClickListener);
            this.homeLayout.setOnClickListener(this.quantityClickListener);
        }
        if ((dirty & 152) != 0) {
            this.deliveryLayout.setVisibility(deliveryLayoutVisibility);
        }
        // Runs on item or RetailItemListener changes, so setCreateSPRView gets the current
        // listener with the item.
        if ((dirty & 131) != 0) {
            WishlistViews.setCreateSPRView(this.bannerLayout, retailItemCommunication, retailItemListener, sprExpanded);
        }
        // Runs on item, store-flag or full rebinds, using the colour resolved above.
        if ((dirty & 137) != 0) {
            ViewBindingAdapter.setBackground(this.shippingContainer, Converters.convertColorToDrawable(shippingContainerColor));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any setter bit or the full-rebind bit is waiting for executeBindings.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs: every mask tested in executeBindings includes 128, so
            // other pending bits would add nothing.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item registered in setRetailItemComm; no other local field is
        // registered.
        switch (localFieldId) {
            case 0:
                return onCommunicationChanged((RetailItemCommunication) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit 4 is part of no executeBindings mask; the listener is read only when a wishlist tap
     * arrives.
     */
    public void setClickListener(@Nullable RecommendationListener recommendationListener) {
        this.mItemModel = recommendationListener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setClickListner(@Nullable RetailItemListener retailItemListener) {
        this.mClickListner = retailItemListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Bit 16; a null flag behaves as false once unboxed.
     */
    public void setIsReqForUGCItem(@Nullable Boolean bool) {
        this.mIsSelectedFlag = bool;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setIsStoreSelected(boolean storeSelected) {
        this.mIsStoreSelected = storeSelected;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    /**
     * Bit 64 gates no view update; the position is read only on a wishlist tap.
     */
    public void setPosition(@Nullable Integer num) {
        this.mPosition = num;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setRetailItemComm(@Nullable RetailItemCommunication retailItemCommunication) {
        // Moves the change observer to the new item as local field 0 before storing it, so later
        // property changes of that item reach onCommunicationChanged.
        updateRegistration(0, retailItemCommunication);
        this.mRetailItemComm = retailItemCommunication;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each known id casts the value to its setter's type; any id not listed returns false.
        if (34 == variableId) {
            setClickListner((RetailItemListener) variable);
        } else if (143 == variableId) {
            setRetailItemComm((RetailItemCommunication) variable);
        } else if (32 == variableId) {
            setClickListener((RecommendationListener) variable);
        } else if (79 == variableId) {
            // Unboxing here throws NullPointerException for a null value.
            setIsStoreSelected(((Boolean) variable).booleanValue());
        } else if (74 == variableId) {
            setIsReqForUGCItem((Boolean) variable);
        } else if (193 == variableId) {
            setWishlistCallback((RecommendationListener.WishlistCallback) variable);
        } else if (129 != variableId) {
            return false;
        } else {
            setPosition((Integer) variable);
        }
        return true;
    }

    /**
     * Bit 32 gates no view update; the callback is read only on a wishlist tap.
     */
    public void setWishlistCallback(@Nullable RecommendationListener.WishlistCallback wishlistCallback) {
        this.mItemModelState = wishlistCallback;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    static {
        // Views in slots 31 to 39 are located through these ids rather than through binding tags.
        sViewsWithIds.put(R.id.swipe_main_item, 31);
        sViewsWithIds.put(R.id.below_me, 32);
        sViewsWithIds.put(R.id.tv_previous_price, 33);
        sViewsWithIds.put(R.id.tv_contact_store_personnel, 34);
        sViewsWithIds.put(R.id.iv_warning, 35);
        sViewsWithIds.put(R.id.tv_no_of_packages, 36);
        sViewsWithIds.put(R.id.ll_collected_item_header, 37);
        sViewsWithIds.put(R.id.iv_collect_spr, 38);
        sViewsWithIds.put(R.id.sl_item_divider, 39);
    }
}
