/*
 * Binds one product row. A Product supplies the quantity and price, a RetailItemCommunication
 * supplies the image, title and name text, and a label string plus a click listener feed the
 * container view. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes a snapshot of those bits and updates only the views whose inputs
 * changed. Product and RetailItemCommunication are observed through local field ids 0 and 1, so a
 * whole-object notification (BR.all) on either one also schedules a rebind. Bit 0x20 is set only
 * by invalidateAll, and it forces every bound view to refresh.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.errors.CheckoutViewBindings;
import app.binding.errors.MiscUtils;
import app.cart.AdjustProductViewModel;
import app.cart.CartAdapter;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.checkout.phase2.model.Product;

public class CustomProductListItemBindingImpl extends ProductDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.crm_id_space1, 7);
    }

    /**
     * Starts with all bits set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll replaces the value with 0x20. The bits are 0x1 product, 0x2 retail
     * communication, 0x4 label, 0x8 listener and 0x20 full refresh.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public CustomProductListItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root layout, 1 to 6 are the bound views and 7 is the spacer
        // registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CustomProductListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding watches, matching local ids 0 and
        // 1 handled in onFieldChange.
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        // The binding tags left on these views by the layout are cleared once the views have been
        // captured into fields.
        this.imageView.setTag(null);
        this.containerLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it no view would be filled until some setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only 0x20, which every mask tested in
                // executeBindings includes.
                mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        // An id this layout does not know returns false so the caller can tell the variable was
        // not taken.
        if (BR.position == variableId) {
            setPosition((String) variable);
        }
        else if (BR.product == variableId) {
            setProduct((Product) variable);
        }
        else if (BR.listener == variableId) {
            setListener((CartAdapter.ItemClickListener) variable);
        }
        else if (BR.retailItemCommunication == variableId) {
            setRetailItemCommunication((RetailItemCommunication) variable);
        }
        else if (BR.viewModel != variableId) {
            variableSet = false;
        } else {
            setViewModel((AdjustProductViewModel) variable);
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AdjustProductViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    /**
     * Only BR.all marks the row dirty. Notifications for a single property return
     * false and cause no rebind.
     */
    private boolean onProductChange(Product Product, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onCommunicationChange(RetailItemCommunication RetailItemCommunication, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local id 0 is the Product registered in setProduct and id 1 is the communication
            // registered in setRetailItemCommunication; any other id returns false and causes no
            // rebind.
            return onProductChange((Product) object, fieldId);
        case 1 :
            return onCommunicationChange((RetailItemCommunication) object, fieldId);
        }
        return false;
    }

    public void setListener(@Nullable CartAdapter.ItemClickListener listener) {
        this.clickHandler = listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setPosition(@Nullable String position) {
        this.label = position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public void setProduct(@Nullable Product Product) {
        // Moves change observation from the previous product to this one, so the old object no
        // longer marks the row dirty.
        updateRegistration(0, Product);
        this.product = Product;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    public void setRetailItemCommunication(@Nullable RetailItemCommunication retailItemCommunication) {
        updateRegistration(1, retailItemCommunication);
        this.retailItemCommunication = retailItemCommunication;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.retailItemCommunication);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a setter running during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String labelCharSequenceTxt = null;
        java.lang.String productCarterCount = null;
        float productPrice = 0.0f;
        CartAdapter.ItemClickListener clickHandlerJavaLangObjectNull = null;
        java.lang.String retailItemCommunicationProductPriceInclVatToInt = null;
        java.lang.String retailItemCommunicationProductName = null;
        com.selravik.checkout.phase2.model.Product productData = null;
        int productCarterCountInteger = 0;
        com.selravik.base.products.model.RetailItemCommunication retailItemCommunicationData = null;

        labelCharSequenceTxt = label;
        productData = product;
        clickHandlerJavaLangObjectNull = clickHandler;
        retailItemCommunicationData = retailItemCommunication;

        // Runs on a product change or a full refresh. With a null product the quantity stays 0 and
        // the price 0.0, so the count text becomes "0".
        if ((dirtyFlags & 0x21L) != 0) {

                // The float price goes through String.valueOf before parseDouble, so 0.1f becomes
                // "0.1" and then the double 0.1, instead of the widened 0.10000000149011612.
                if (productData != null) {
                    // read product.quantity
                    productCarterCountInteger = productData.getQuantity();
                    // read product.price
                    productPrice = productData.getPrice();
                }

                // read Integer.toString(product.quantity)
                productCarterCount = java.lang.Integer.toString(productCarterCountInteger);

                // read getFormattedPrice(getFormatedPrice(product.price, true))
                retailItemCommunicationProductPriceInclVatToInt = MiscUtils.getFormattedPrice(MiscUtils.getFormatedPrice(java.lang.Double.parseDouble(java.lang.String.valueOf(productPrice)), true));
        }

        // With a null communication the name stays null, and the subtitle is set to null text.
        if ((dirtyFlags & 0x22L) != 0) {

                if (retailItemCommunicationData != null) {
                    // read retailItemCommunication.productName
                    retailItemCommunicationProductName = retailItemCommunicationData.getProductName();
                }
        }

        // The image and title adapters receive the whole communication object, even when it is
        // null, while the subtitle gets only the name string.
        if ((dirtyFlags & 0x22L) != 0) {

            CheckoutViewBindings.loadImage(this.imageView, retailItemCommunicationData);
            CheckoutViewBindings.formattedProductText(this.titleText, retailItemCommunicationData);
            TextViewBindingAdapter.setText(this.subtitleText, retailItemCommunicationProductName);
        }
        // 0x2d is full refresh, listener, label and product together, because addMyView uses all
        // three values. For example, setListener sets 0x8, which passes this mask but not 0x21 or
        // 0x22, so only addMyView reruns.
        if ((dirtyFlags & 0x2dL) != 0) {

            CheckoutViewBindings.addMyView(this.containerLayout, productData, clickHandlerJavaLangObjectNull, labelCharSequenceTxt);
        }
        // The count string is applied to priceText after bindTextView, so on this pass the view
        // ends with the quantity text, and descriptionText receives the formatted price.
        if ((dirtyFlags & 0x21L) != 0) {

            CheckoutViewBindings.bindTextView(this.priceText, productData);
            TextViewBindingAdapter.setText(this.priceText, productCarterCount);
            TextViewBindingAdapter.setText(this.descriptionText, retailItemCommunicationProductPriceInclVatToInt);
        }
    }
}
