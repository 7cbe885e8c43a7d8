/*
 * Binds a product row to two observed models. A RetailItemCommunication supplies name, dimension
 * text and image list, and a Product supplies quantity and price. Each setter registers its model
 * in a local field slot, so a later BR.all notification marks it dirty. executeBindings then reads
 * only the values behind set bits and hands them to CheckoutViewBindings helpers or
 * TextViewBindingAdapter. Bits: 0x1 retail model, 0x2 product model, 0x4 full rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.checkout.phase2.model.Product;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProductItemBinding5 extends ProductDetailBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {

    sViewsWithIds = new SparseIntArray();
    // Only the info layout has an id (slot 6); slots 0 to 5 come from views without an id entry,
    // seven slots in all.
    sViewsWithIds.put(R.id.product_info_layout, 6);
  }

  public ProductItemBinding5(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
  }

  private ProductItemBinding5(DataBindingComponent component, View root, Object[] bindings) {
    // Two local fields: slot 0 observes the retail model and slot 1 the product model.
    super(component, root, 2, (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3],
        (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[2],
        (android.widget.LinearLayout) bindings[0], (android.widget.LinearLayout) bindings[6]);

    this.nameText.setTag(null);
    this.brandText.setTag(null);
    this.imageView.setTag(null);
    this.priceText.setTag(null);
    this.ratingText.setTag(null);

    this.leftContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x4 lies in both 0x5 and 0x6, so a full rebind refreshes every view.
            dirtyFlags = 0x4L;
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

  /**
   * Unknown ids return false; a value of the wrong type for a known id fails the cast.
   */
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.retailDataModel == variableId) {
      setRetailDataModel((com.selravik.base.products.model.RetailItemCommunication) variable);
    }
        else if (BR.productModel == variableId) {
      setProductModel((com.selravik.checkout.phase2.model.Product) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setRetailDataModel(com.selravik.base.products.model.RetailItemCommunication retailDataModel) {
    // Registering before storing moves the observer from any earlier model to this one, so changes
    // in a replaced model no longer mark this binding dirty.
    updateRegistration(0, retailDataModel);
    this.retailDataModel = retailDataModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.retailDataModel);
    super.requestRebind();
  }
  public void setProductModel(com.selravik.checkout.phase2.model.Product productModel) {
    updateRegistration(1, productModel);
    this.productModel = productModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.productModel);
    super.requestRebind();
  }

  /**
   * Only whole-object notifications (BR.all) mark a model dirty; any other field id returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRetailDataModel((com.selravik.base.products.model.RetailItemCommunication) object, fieldId);
      case 1 :
        return onChangeProductModel((com.selravik.checkout.phase2.model.Product) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRetailDataModel(RetailItemCommunication retailDataModel, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProductModel(Product productModel, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.selravik.base.products.model.RetailItemCommunication retailDataModel = this.retailDataModel;
    com.selravik.checkout.phase2.model.Product productModel = this.productModel;
    java.lang.String retailItemCommunicationProductName = null;
    com.selravik.base.products.model.RetailItemImageList retailItemCommunicationRetailItemImageList = null;
    java.util.List<com.selravik.base.products.model.RetailItemImage> retailItemImageListRetailItemImage = null;
    int productModelQuantity = 0;
    float productModelPrice = 0.0f;

    // Mask 0x5 is the retail bit plus the full bit. A null model or null image list leaves null
    // values, which are still passed on below.
    if ((dirtyFlags & 0x5L) != 0) {



        if (retailDataModel != null) {
            // read retailDataModel.retailItemImageList
            retailItemCommunicationRetailItemImageList = retailDataModel.getRetailItemImageList();
            // read retailDataModel.productName
            retailItemCommunicationProductName = retailDataModel.getProductName();
        }


        if (retailItemCommunicationRetailItemImageList != null) {
            // read retailDataModel.retailItemImageList.retailItemImage
            retailItemImageListRetailItemImage = retailItemCommunicationRetailItemImageList.getRetailItemImage();
        }
    }
    // Mask 0x6 is the product bit plus the full bit; a null product leaves quantity 0 and price
    // 0.0f.
    if ((dirtyFlags & 0x6L) != 0) {



        if (productModel != null) {
            // read productModel.quantity
            productModelQuantity = productModel.getQuantity();
            // read productModel.price
            productModelPrice = productModel.getPrice();
        }
    }
    // Example: setProductModel sets 0x2. Since 0x2 & 0x6 is 2, nameText and priceText are
    // recomputed; since 0x2 & 0x5 is 0, brand text, image and product name are untouched.
    if ((dirtyFlags & 0x6L) != 0) {

        app.binding.errors.CheckoutViewBindings.calculateProductPrice(this.nameText, productModelQuantity, productModelPrice);
        app.binding.errors.CheckoutViewBindings.setQuantity(this.priceText, productModelQuantity, productModelPrice);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // The whole retail model, possibly null, goes to setProductItemDimension; loadImage gets
        // the image list read above.
        app.binding.errors.CheckoutViewBindings.setProductItemDimension(this.brandText, retailDataModel);
        app.binding.errors.CheckoutViewBindings.loadImage(this.imageView, retailItemImageListRetailItemImage);
        TextViewBindingAdapter.setText(this.ratingText, retailItemCommunicationProductName);
    }
  }
  // dirty flag
  private long dirtyFlags = -1;
}
