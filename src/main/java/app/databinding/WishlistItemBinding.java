/*
 * Renders one wishlist child item. setItem (variable id 82) and invalidateAll only set bit 0x1 or
 * 0x2 in mDirtyFlags and request a rebind; executeBindings takes and clears them under the lock.
 * From the item's article number, aisle, location, product type, name and quantity,
 * executeBindings derives texts and visibilities, and it switches colour, swipe icon and a marker
 * on the collected state. The higher bits are bookkeeping held in a local copy for one pass and
 * are never stored back.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.wishlist.ui.WishlistViews;

import com.selravik.base.products.model.RetailItemCommChild;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

public class WishlistItemBinding extends InnerWlSprItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only these five views are looked up by id, into slots 13 to 17. The other slots of the
        // 18, including the root in slot 0, are filled by mapBindings from the layout's binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drag_item, 13);
        sViewsWithIds.put(R.id.tv_child_product_name, 14);
        sViewsWithIds.put(R.id.iv_warning, 15);
        sViewsWithIds.put(R.id.tv_no_of_packages, 16);
        sViewsWithIds.put(R.id.sl_item_divider, 17);
    }
    // views
    private final android.widget.ImageView mboundView2;
    private final android.widget.ImageView mboundView3;
    private final android.widget.TextView mboundView4;

    public WishlistItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private WishlistItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange has no field to report and
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.view.View) bindings[17]
            , (com.tortalio.api.layout.TortalioSwipeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            );
        // Tags are cleared only after each view has been captured, both on views held by the base
        // class and on mboundView2 to mboundView4, which are held only here.
        this.priceContainer.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.cartContainer.setTag(null);
        this.swipeLayout.setTag(null);
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        this.priceText.setTag(null);
        this.oldPriceText.setTag(null);
        this.quantityText.setTag(null);
        this.stockText.setTag(null);
        this.deleteText.setTag(null);
        setRootTag(root);
        // Starting with flag 0x2 makes the first pass fill every view with the null-item results
        // even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing them; any bit within 0x3 is enough for
                // executeBindings to rebuild everything.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 82 is the only accepted id; any other id returns false and leaves item unchanged.
        if (82 == variableId) {
            setItem((com.selravik.base.products.model.RetailItemCommChild) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.selravik.base.products.model.RetailItemCommChild Item) {
        // A null item is accepted. It yields the not-collected look, a quantity line built from a
        // null name and 0, and hidden location views, because aisle and location are null.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a setItem arriving while views are
            // updated leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RetailItemCommChild Item = item;
        long itemDirty = dirtyFlags & 0x3L;
        int goneVisibility = 8;
        String aisle;
        String productTypeName;
        String formattedArticle;
        int backgroundColor;
        Drawable swipeDrawable;
        boolean aisleNotAvailable;
        String location;
        boolean hasProductTypeName;
        int collectedVisibility;
        if (itemDirty != 0L) {
            if (itemDirty != 0L) {
                // This chooses which quantity format runs below: 0x8 selects the right-to-left
                // argument order and 0x4 the other.
                if (UiUtil.isLanguageRTLSupported()) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            String itemNo;
            boolean collected;
            if (Item != null) {
                itemNo = Item.getItemNo();
                location = Item.getLocation();
                aisle = Item.getAisle();
                productTypeName = Item.getProductTypeName();
                collected = Item.isCollected();
            } else {
                itemNo = null;
                aisle = null;
                productTypeName = null;
                location = null;
                collected = false;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                long collectedFlags;
                long collectedFlag;
                if (collected) {
                    collectedFlags = dirtyFlags | 0x80L | 0x200L;
                    collectedFlag = 0x800L;
                } else {
                    collectedFlags = dirtyFlags | 0x40L | 0x100L;
                    collectedFlag = 0x400L;
                }
                dirtyFlags = collectedFlags | collectedFlag;
            }
            // getFormattedArticle is called even when itemNo is null because there is no item.
            formattedArticle = UiUtil.getFormattedArticle(itemNo);
            boolean productTypeNameEmpty = TextUtils.isEmpty(productTypeName);
            // 0 and 8 are View.VISIBLE and View.GONE, so the marker in mboundView3 shows only for
            // collected items.
            collectedVisibility = collected ? 0 : 8;
            // Collected items get black and the revert icon, the rest get green and the tick icon.
            // The colour is resolved through priceContainer.
            backgroundColor = ViewDataBinding.getColorFromResource(priceContainer, collected ? R.color.black : R.color.green);
            swipeDrawable = AppCompatResources.getDrawable(mboundView2.getContext(),
                    collected ? R.drawable.ic_wl_revert_swipe : R.drawable.ic_wl_tick_swipe);
            // "N/A" marks an aisle or location that is not available
            if (aisle != null) {
                aisleNotAvailable = aisle.equalsIgnoreCase("N/A");
            } else {
                aisleNotAvailable = false;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (aisleNotAvailable) {
                    // 0x10000, meaning the aisle is not "N/A", later gates the location
                    // comparison, so the location is compared only when the aisle passed.
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            hasProductTypeName = !productTypeNameEmpty;
            if ((dirtyFlags & 0x3L) != 0L) {
                if (hasProductTypeName) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            location = null;
            formattedArticle = null;
            swipeDrawable = null;
            aisle = null;
            productTypeName = null;
            hasProductTypeName = false;
            backgroundColor = 0;
            aisleNotAvailable = false;
            collectedVisibility = 0;
        }
        int showProductType;
        // A product type shows only when it is non-empty and longer than one character; for
        // example "x" gives showProductType 0 and an empty text.
        if ((dirtyFlags & 0x200000L) != 0L && (productTypeName != null ? productTypeName.length() : 0) > 1) {
            showProductType = 1;
        } else {
            showProductType = 0;
        }
        String quantityText;
        String ltrQuantityText;
        // 0xc is always present when the item bits were taken, because exactly one of 0x4 and 0x8
        // was added above. Without an item, name and quantity default to null and 0.
        if ((dirtyFlags & 0xcL) != 0L) {
            int totalQuantity;
            String productName;
            if (Item != null) {
                totalQuantity = Item.getTotalQuantity();
                productName = Item.getProductName();
            } else {
                productName = null;
                totalQuantity = 0;
            }
            // right-to-left languages put the product name before the quantity
            if ((dirtyFlags & 0x8L) != 0L) {
                quantityText = String.format(mboundView4.getResources().getString(R.string.child_item_quantity), productName,
                        Integer.valueOf(totalQuantity));
            } else {
                quantityText = null;
            }
            // This uses the same child_item_quantity resource as the branch above, with
            // totalQuantity and productName passed in the opposite order.
            ltrQuantityText = (dirtyFlags & 0x4L) != 0L
                    ? String.format(mboundView4.getResources().getString(R.string.child_item_quantity),
                    Integer.valueOf(totalQuantity), productName) : null;
        } else {
            quantityText = null;
            ltrQuantityText = null;
        }
        boolean notAvailable;
        // This runs only when the aisle was not "N/A" (bit 0x10000); otherwise notAvailable is
        // forced true just below anyway.
        if ((0x10000L & dirtyFlags) != 0L && location != null) {
            notAvailable = location.equalsIgnoreCase("N/A");
        } else {
            notAvailable = false;
        }
        long itemDirtyAfterQuantity = dirtyFlags & 0x3L;
        int notAvailableVisibility;
        if (itemDirtyAfterQuantity != 0L) {
            // The language check is repeated: when right-to-left is not supported the
            // quantity-first text replaces quantityText, otherwise the name-first text stays.
            if (!UiUtil.isLanguageRTLSupported()) {
                quantityText = ltrQuantityText;
            }
            // From here on, notAvailable is true when either aisle or location equals "N/A",
            // ignoring case.
            if (aisleNotAvailable) {
                notAvailable = true;
            }
            if (!hasProductTypeName) {
                showProductType = 0;
            }
            if (itemDirtyAfterQuantity != 0L) {
                if (notAvailable) {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x80000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x40000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (showProductType != 0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // deleteText, set at the end, is VISIBLE (0) only for a not-available item and GONE
            // (8) otherwise.
            notAvailableVisibility = notAvailable ? 0 : 8;
        } else {
            quantityText = null;
            notAvailableVisibility = 0;
            notAvailable = false;
            showProductType = 0;
        }
        int aisleMissing;
        // Bit 0x40000 means the item is available; then a null aisle counts as missing. With the
        // next step, aisleMissing is true when the item is not available or has no aisle.
        if ((dirtyFlags & 0x40000L) != 0L && aisle == null) {
            aisleMissing = 1;
        } else {
            aisleMissing = 0;
        }
        // The type name is capitalized only when it will be shown (bit 0x20).
        String capitalizedProductType = (dirtyFlags & 0x20L) != 0L ? UiUtil.capitalizeFirstLetter(productTypeName) : null;
        long itemDirtyAfterAisle = dirtyFlags & 0x3L;
        String productTypeText;
        if (itemDirtyAfterAisle != 0L) {
            // A hidden type gets an empty string rather than null, so the view's previous text is
            // cleared.
            productTypeText = showProductType == 0 ? "" : capitalizedProductType;
            if (notAvailable) {
                aisleMissing = 1;
            }
            if (itemDirtyAfterAisle != 0L) {
                if (aisleMissing != 0) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            productTypeText = null;
            aisleMissing = 0;
        }
        // Location is checked for null only when the aisle was not missing (bit 0x1000). The next
        // step folds aisleMissing in, so locationMissing is true when the item is not available,
        // the aisle is null or the location is null.
        int locationMissing = (dirtyFlags & 0x1000L) != 0L && location == null ? 1 : 0;
        long itemDirtyAfterLocation = dirtyFlags & 0x3L;
        int locationVisibility;
        if (itemDirtyAfterLocation != 0L) {
            if (aisleMissing != 0) {
                locationMissing = 1;
            }
            if (itemDirtyAfterLocation != 0L) {
                dirtyFlags |= locationMissing != 0 ? 0x800000L : 0x400000L;
            }
            // Examples: aisle "A3" with location "B12" gives VISIBLE; aisle "A3" with a null
            // location gives GONE; aisle "n/a" with location "B12" gives GONE here, while
            // deleteText becomes VISIBLE.
            locationVisibility = locationMissing == 0 ? 0 : goneVisibility;
        } else {
            locationVisibility = 0;
        }
        // Views are written only when bit 0x1 or 0x2 was taken. A pass without them leaves every
        // view as it was, so the defaults from the else branches are never applied.
        if ((dirtyFlags & 0x3L) != 0L) {
            ViewBindingAdapter.setBackground(this.priceContainer, Converters.convertColorToDrawable(backgroundColor));
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, swipeDrawable);
            this.mboundView3.setVisibility(collectedVisibility);
            // quantityText here is the local formatted string. The view field of the same name is
            // reached through this.quantityText below and receives productTypeText, not the
            // quantity.
            TextViewBindingAdapter.setText(this.mboundView4, quantityText);
            // The raw Item, possibly null, is handed on together with two of the views.
            WishlistViews.setNoOfPackages(this.cartContainer, this.articleNumberText, Item);
            // These four views share locationVisibility and are shown or hidden together.
            // descriptionText carries the aisle and oldPriceText carries the location.
            this.nameText.setVisibility(locationVisibility);
            TextViewBindingAdapter.setText(this.descriptionText, aisle);
            this.descriptionText.setVisibility(locationVisibility);
            this.priceText.setVisibility(locationVisibility);
            TextViewBindingAdapter.setText(this.oldPriceText, location);
            this.oldPriceText.setVisibility(locationVisibility);
            TextViewBindingAdapter.setText(this.quantityText, productTypeText);
            TextViewBindingAdapter.setText(this.stockText, formattedArticle);
            this.deleteText.setVisibility(notAvailableVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
