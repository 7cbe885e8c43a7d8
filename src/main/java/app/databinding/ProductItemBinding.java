/*
 * Binds one ordered product row from a Product, its Order and the product's
 * RetailItemCommunication. The row shows article number, name, description, images, price and
 * quantity, an out-of-stock marker, four status messages and a child items container. setProduct
 * and setOrder mark their own bits and request a rebind. The communication object is observed, so
 * a full change on it marks another bit through onFieldChange. executeBindings groups the work by
 * mask, so each view group is refreshed only when one of its inputs changed, and OrderBindingsKt
 * does most of the formatting.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.order.view.OrderBindingsKt;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.products.model.RetailItemImageList;
import com.selravik.checkout.Order;
import com.selravik.checkout.Product;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

import java.util.List;

public class ProductItemBinding extends app.databinding.OrderProductBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id go into slots 13 to 18. Slots 1 to 12 hold the views the bindings
        // write to, and slot 0 is the root.
        sViewsWithIds.put(R.id.fl_image_view, 13);
        sViewsWithIds.put(R.id.itemTypeTextView, 14);
        sViewsWithIds.put(R.id.ots_quantitiy, 15);
        sViewsWithIds.put(R.id.includeSPRView, 16);
        sViewsWithIds.put(R.id.sprItemContainer, 17);
        sViewsWithIds.put(R.id.line_separator, 18);
    }
    /**
     * Bits: 0x1 communication changed, 0x2 new product, 0x4 new order, 0x8 full rebind. The masks
     * below combine them: 0xa is product or full rebind, 0xb adds the communication, and 0xe is
     * product, order or full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final TextView thirdStatusText;
    private final TextView fourthStatusText;
    private final LinearLayout sprChildContainer;
    private final ImageView outOfStockImage;
    private final TextView firstStatusText;
    private final TextView secondStatusText;

    public ProductItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ProductItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects; slot 0 is the product's communication,
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thirdStatusText = (TextView) bindings[10];
        this.thirdStatusText.setTag(null);
        this.fourthStatusText = (TextView) bindings[11];
        this.fourthStatusText.setTag(null);
        this.sprChildContainer = (LinearLayout) bindings[12];
        this.sprChildContainer.setTag(null);
        this.outOfStockImage = (ImageView) bindings[2];
        this.outOfStockImage.setTag(null);
        this.firstStatusText = (TextView) bindings[8];
        this.firstStatusText.setTag(null);
        this.secondStatusText = (TextView) bindings[9];
        this.secondStatusText.setTag(null);
        this.oldPriceText.setTag(null);
        this.discountText.setTag(null);
        this.quantityText.setTag(null);
        this.imageView.setTag(null);
        this.priceText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (132 == variableId) {
            setProduct((com.selravik.checkout.Product) variable);
        }
        else if (122 == variableId) {
            setOrder((com.selravik.checkout.Order) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProduct(com.selravik.checkout.Product Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    public void setOrder(com.selravik.checkout.Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the communication registered in executeBindings; no other slot exists.
        switch (localFieldId) {
            case 0 :
                return updateFromCommunication((com.selravik.base.products.model.RetailItemCommunication) object, fieldId);
        }
        return false;
    }
    private boolean updateFromCommunication(com.selravik.base.products.model.RetailItemCommunication communication, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Marking 0x1 and returning true makes the binding rebind the views that
                    // depend on the communication. Changes reported with any other field id return
                    // false and are ignored.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Product product = mProduct;
        Order order = mOrder;
        int productQuantity = 0;
        RetailItemCommunication communication = null;
        float productPrice = 0f;
        String formatted = null;
        String communicationProductName = null;
        List communicationRetailItemImages = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Price and quantity are read only for a new product or a full rebind; a communication
            // change alone (0x1) does not reread them.
            if ((dirtyFlags & 0xaL) != 0) {
                Integer productQuantityBoxed = null;
                if (product != null) {
                    // read product.price
                    productPrice = product.getPrice();
                    // read product.quantity
                    productQuantityBoxed = product.getQuantity();
                }
                // A null product or a null quantity unboxes to 0, and the price then stays 0f.
                productQuantity = ViewDataBinding.safeUnbox(productQuantityBoxed);
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (product != null) {
                    // read product.retailCommItem
                    communication = product.getRetailCommItem();
                }
                // Moves the observation to the current communication, or drops it when the product
                // or its communication is null. Changes on an earlier communication then no longer
                // trigger rebinds.
                updateRegistration(0, communication);

                String communicationItemNo = null;
                RetailItemImageList communicationRetailItemImageList = null;
                if (communication != null) {
                    // read communication.itemNo
                    communicationItemNo = communication.getItemNo();
                    // read communication.productName
                    communicationProductName = communication.getProductName();
                    // read communication.retailItemImageList
                    communicationRetailItemImageList = communication.getRetailItemImageList();
                }

                // read UiUtil.getFormattedArticle(communication.itemNo)
                formatted = UiUtil.getFormattedArticle(communicationItemNo);

                // A null image list leaves the image list null, and that null is passed on to
                // loadOTSImage.
                if (communicationRetailItemImageList != null) {
                    // read communication.retailItemImageList.retailItemImage
                    communicationRetailItemImages = communicationRetailItemImageList.getRetailItemImage();
                }
            }
        }
        // Each status view gets the same product and order with its own position from 1 to 4. A
        // new order alone (0x4) refreshes only these four views.
        if ((dirtyFlags & 0xeL) != 0) {
                OrderBindingsKt.productStatusMsg(this.thirdStatusText, product, order, 3);
                OrderBindingsKt.productStatusMsg(this.fourthStatusText, product, order, 4);
                OrderBindingsKt.productStatusMsg(this.firstStatusText, product, order, 1);
                OrderBindingsKt.productStatusMsg(this.secondStatusText, product, order, 2);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                // The name goes to oldPriceText and the article number to quantityText. The child
                // container, description and image helpers are also given views from the parent
                // class, such as titleText, container and subtitleText.
                OrderBindingsKt.hanleSPRProductChilds(this.sprChildContainer, this.titleText, communication, this.container);
                TextViewBindingAdapter.setText(this.oldPriceText, communicationProductName);
                OrderBindingsKt.setItemDeescription(this.discountText, this.subtitleText, communication);
                TextViewBindingAdapter.setText(this.quantityText, formatted);
                OrderBindingsKt.loadOTSImage(this.imageView, communicationRetailItemImages);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                OrderBindingsKt.loadOutOfStockView(this.outOfStockImage, product);
                // Example: quantity 3 and price 2.5f are passed unchanged to both price helpers,
                // while a null product gives 0 and 0f. The out-of-stock helper receives the
                // product itself.
                OrderBindingsKt.setpriceQantity(this.priceText, this.totalText, productQuantity, productPrice);
                OrderBindingsKt.calculateTotalProce(this.statusText, productQuantity, productPrice);
        }
    }
}
