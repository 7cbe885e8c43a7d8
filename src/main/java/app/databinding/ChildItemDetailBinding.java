/*
 * Fills a child stock row from a RetailItemCommChild: a formatted article number, a quantity line,
 * aisle, location, product type and department. setItem stores the item, marks bit 0x1 and
 * requests a rebind. executeBindings copies and clears the flags and reads each item field once.
 * It then sets extra bits from 0x4 to 0x8000 that record which branch each decision took, so later
 * steps compute only what the chosen branch needs. Four views share one visibility, which turns
 * GONE when aisle or location is null or equals "N/A" ignoring case.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravik.base.products.model.RetailItemCommChild;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

public class ChildItemDetailBinding extends app.databinding.ListItemSprChildStockViewBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 marks a new item and 0x2 marks a full rebind. The higher bits are used only inside
     * executeBindings, as branch markers.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    public ChildItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are nine slots and no id-only views: index 0 is the root ConstraintLayout, and 1
        // to 8 are the TextViews bound below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChildItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.ratingText.setTag(null);
        this.descriptionText.setTag(null);
        this.oldPriceText.setTag(null);
        this.badgeText.setTag(null);
        this.stockText.setTag(null);
        this.availabilityText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 82 is the only variable; any other id returns false.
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
        this.mItem = Item;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RetailItemCommChild item = mItem;
        int detailsVisibility = View.VISIBLE;
        String formatted = null;
        boolean itemAisleEqNA = false;
        boolean hasProductType = false;
        String itemAisle = null;
        String itemProductTypeName = null;
        String itemLocation = null;
        String itemDepartmentName = null;

        // A null item leaves every read field null. getFormattedArticle is still called with null,
        // and the null aisle later forces the details to GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // Chooses which of the two quantity strings will be formatted: 0x80 for right-to-left,
            // 0x40 otherwise.
            if(UiUtil.isLanguageRTLSupported()) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            String itemItemNo = null;
            if (item != null) {
                // read item.itemNo
                itemItemNo = item.getItemNo();
                // read item.location
                itemLocation = item.getLocation();
                // read item.aisle
                itemAisle = item.getAisle();
                // read item.productTypeName
                itemProductTypeName = item.getProductTypeName();
                // read item.departmentName
                itemDepartmentName = item.getDepartmentName();
            }

            // read UiUtil.getFormattedArticle(item.itemNo)
            formatted = UiUtil.getFormattedArticle(itemItemNo);
            // read TextUtils.isEmpty(item.productTypeName)
            boolean productTypeEmpty = TextUtils.isEmpty(itemProductTypeName);
            // read item.aisle.equalsIgnoreCase("N/A")
            itemAisleEqNA = itemAisle != null ? itemAisle.equalsIgnoreCase("N/A") : false;
            if((dirtyFlags & 0x3L) != 0) {
                    // 0x200 marks an "N/A" aisle. 0x100 lets the location check below run, so the
                    // location is compared only when the aisle has not already hidden the details.
                    if (itemAisleEqNA) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }
            hasProductType = !productTypeEmpty;
            if((dirtyFlags & 0x3L) != 0) {
                    if (hasProductType) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
            }
        }

        // the product type is only shown when it is longer than one character
        boolean productTypeLongerThanOne = false;
        if ((dirtyFlags & 0x2000L) != 0) {
                // Example: a type name "a" is non-empty, so 0x2000 is set. Its length of 1 is not
                // above 1, so showProductType stays false and an empty string is shown.
                productTypeLongerThanOne = (itemProductTypeName != null ? itemProductTypeName.length() : 0) > 1;
        }

        String quantityProductNameFirst = null;
        String quantityCountFirst = null;
        // Only the branch chosen above is formatted. Both branches use the same
        // child_item_quantity resource and differ only in argument order. A null item supplies
        // quantity 0 and a null name.
        if ((dirtyFlags & 0xc0L) != 0) {
                int itemTotalQuantity = 0;
                String itemProductName = null;
                if (item != null) {
                    // read item.totalQuantity
                    itemTotalQuantity = item.getTotalQuantity();
                    // read item.productName
                    itemProductName = item.getProductName();
                }
                if ((dirtyFlags & 0x80L) != 0) {
                    quantityProductNameFirst = String.format(stockText.getResources().getString(R.string.child_item_quantity), itemProductName, itemTotalQuantity);
                }
                if ((dirtyFlags & 0x40L) != 0) {
                    quantityCountFirst = String.format(stockText.getResources().getString(R.string.child_item_quantity), itemTotalQuantity, itemProductName);
                }
        }

        boolean itemLocationEqNA = false;
        if ((dirtyFlags & 0x100L) != 0 && itemLocation != null) {
                // read item.location.equalsIgnoreCase("N/A")
                itemLocationEqNA = itemLocation.equalsIgnoreCase("N/A");
        }

        String quantityText = null;
        boolean aisleOrLocationNA = false;
        boolean showProductType = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // right-to-left languages pass the product name as the first format argument
            quantityText = UiUtil.isLanguageRTLSupported() ? quantityProductNameFirst : quantityCountFirst;
            aisleOrLocationNA = itemAisleEqNA || itemLocationEqNA;
            showProductType = hasProductType && productTypeLongerThanOne;
            if (aisleOrLocationNA) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            // 0x8 later gates the call to capitalizeFirstLetter, so it runs only for a type that
            // will be shown.
            if (showProductType) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // With no "N/A" match (0x400), a null aisle alone hides the details. Otherwise the "N/A"
        // match sets hideDetails just below.
        boolean hideDetails = (dirtyFlags & 0x400L) != 0 && itemAisle == null;
        // read UiUtil.capitalizeFirstLetter(item.productTypeName)
        String capitalizedProductType = (dirtyFlags & 0x8L) != 0 ? UiUtil.capitalizeFirstLetter(itemProductTypeName) : null;
        String productTypeValue = null;
        if ((dirtyFlags & 0x3L) != 0) {
            productTypeValue = showProductType ? capitalizedProductType : "";
            if (aisleOrLocationNA) {
                hideDetails = true;
            }
            if (hideDetails) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        else {
            // Without a new item or a full rebind, none of the steps below apply anything, so
            // hideDetails stays false.
            hideDetails = false;
        }

        // The null check on the location runs only when the details are not already hidden (0x10).
        // Example: aisle "A3" with a null location gives hideDetails false, then locationMissing
        // true, so the views go GONE.
        boolean locationMissing = (dirtyFlags & 0x10L) != 0 && itemLocation == null;
        if ((dirtyFlags & 0x3L) != 0) {
            // aisle and location are hidden when either is missing or "N/A"
            hideDetails = hideDetails || locationMissing;
            if (hideDetails) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            if (hideDetails) {
                detailsVisibility = View.GONE;
            }
        }

        // Four views share detailsVisibility. The aisle goes to priceText, the location to
        // descriptionText, the product type to oldPriceText, the article number to badgeText and
        // the quantity line to stockText. The department name is passed to
        // ProductDetailBindingAdapterKt.setLocationText.
        if ((dirtyFlags & 0x3L) != 0) {
            this.nameText.setVisibility(detailsVisibility);
            TextViewBindingAdapter.setText(this.priceText, itemAisle);
            this.priceText.setVisibility(detailsVisibility);
            this.ratingText.setVisibility(detailsVisibility);
            TextViewBindingAdapter.setText(this.descriptionText, itemLocation);
            this.descriptionText.setVisibility(detailsVisibility);
            TextViewBindingAdapter.setText(this.oldPriceText, productTypeValue);
            TextViewBindingAdapter.setText(this.badgeText, formatted);
            TextViewBindingAdapter.setText(this.stockText, quantityText);
            ProductDetailBindingAdapterKt.setLocationText(this.availabilityText, itemDepartmentName);
        }
    }
}
