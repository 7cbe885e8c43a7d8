/*
 * Fills a product row's text views from one product object. The type name, product name and a
 * formatted item number go straight into text, while status, quantity and price go to order
 * binding helpers. The product setter marks bit 0x1 and requests a rebind. executeBindings clears
 * the bits and, when a new product or a full invalidation is pending, reads each property once and
 * passes every view to its setter or helper in one step.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.RetailItemCommChild;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.order.view.OrderBindingsKt;

public class ProductItemBinding2 extends ProductDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // ots_quantitiy is the only view found by id, at slot 7; slots 1 to 6 are tagged views and
        // slot 0 is the root, which gives 8 slots.
        sViewsWithIds.put(R.id.ots_quantitiy, 7);
    }
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;
    public ProductItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProductItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
        );
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.brandText.setTag(null);
        this.priceText.setTag(null);
        this.oldPriceText.setTag(null);
        this.ratingText.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a new product and 0x2 a full invalidation, and mask 0x3 below
                // covers both.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (132 == variableId) {
            setProduct((RetailItemCommChild) variable);
        }
        else {
            variableSet = false;
        }
            // Any id other than 132 is rejected with false.
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable RetailItemCommChild Product) {
        this.mProduct = Product;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RetailItemCommChild product = mProduct;
        
        int productQuantity = 0;
        java.lang.String productItemNo = null;
        java.lang.String uiUtilGetFormattedArticleProductItemNo = null;
        float productSafeUnboxPriceText = 0;
        java.lang.String productName = null;
        java.lang.Float priceText = null;
        java.lang.String productProductTypeName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null product leaves the strings null and the quantity 0. The formatter is
                // still called with the null item number, and safeUnbox turns the null price into
                // 0f, so the helpers always get numbers.
                if (product != null) {
                    // read product.productName
                    productName = product.getProductName();
                    // read product.itemNo
                    productItemNo = product.getItemNo();
                    // read product.price
                    priceText = product.getPrice();
                    // read product.quantity
                    productQuantity = product.getQuantity();
                    // read product.productTypeName
                    productProductTypeName = product.getProductTypeName();
                }

                // read UiUtil.getFormattedArticle(product.itemNo)
                uiUtilGetFormattedArticleProductItemNo = UiUtil.getFormattedArticle(productItemNo);

                // read safeUnbox(product.price)
                productSafeUnboxPriceText = ViewDataBinding.safeUnbox(priceText);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, productProductTypeName);
            // The status helper gets the whole product, which may be null, rather than a single
            // field.
            OrderBindingsKt.productStatusMsgSPR(this.brandText, product);
            TextViewBindingAdapter.setText(this.priceText, productName);
            TextViewBindingAdapter.setText(this.oldPriceText, uiUtilGetFormattedArticleProductItemNo);
            // For example, quantity 2 and price 10.5 reach both quantity helpers as 2 and 10.5f;
            // with no product they get 0 and 0f.
            OrderBindingsKt.setpriceQantity(this.ratingText, this.reviewText, productQuantity, productSafeUnboxPriceText);
            OrderBindingsKt.calculateTotalProce(this.badgeText, productQuantity, productSafeUnboxPriceText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }
}
