/*
 * Binds one product row. It keeps a retail item, a product, an article-number flag and a
 * selected-assembly count, and draws them into a check box, an icon and five text views. Each
 * setter stores its value, sets one bit in dirtyFlags and asks for a rebind. The two observable
 * models are also registered, so their change callbacks through onFieldChange set the same bits.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * input bits are set, with 0x40 standing for a full refresh.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.errors.CheckoutViewBindings;
import checkout.productlist.ProductListAdapter;
import checkout.productlist.ProductsViewModel;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.products.model.RetailItemImageList;
import com.selravik.checkout.phase2.model.Product;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

import java.util.List;

public class AssemblyItemBinding extends ProductRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x40.
     * Input bits are 0x1 retail item, 0x2 product, 0x4 article-number flag, 0x8 selected assembly
     * count and 0x40 everything. Higher bits only record branch choices inside executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        // The two guidelines have no binding expressions but still get slots 8 and 9 of the
        // ten-entry array, which the constructor passes to the base class.
        viewsWithIds.put(R.id.guideline, 8);
        viewsWithIds.put(R.id.guideline2, 9);
    }

    public AssemblyItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout once and returns 10 views, indexed as the private
        // constructor reads them, with slot 0 as the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private AssemblyItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching registration ids 0 (retail item)
        // and 1 (product) handled in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.CheckBox) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        this.checkBox.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.articleNumberText.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.quantityText.setTag(null);
        this.statusText.setTag(null);
        // Tags the root with this binding so it can be looked up from the view; invalidateAll next
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed because 0x40 is part of every mask tested in
            // executeBindings, so this bit alone forces every view to be written.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings here, so pending work is only this binding's own
            // bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell that this layout has no such variable.
        if (BR.retailDataModel == variableId) {
            setRetailDataModel((RetailItemCommunication) variable);
        } else if (BR.isArticleNumberShown == variableId) {
            setIsArticleNumberShown((Boolean) variable);
        } else if (BR.selectedAssemblyCount == variableId) {
            setSelectedAssemblyCount((Integer) variable);
        } else if (BR.productModel == variableId) {
            setProductModel((Product) variable);
        } else if (BR.mListener == variableId) {
            setMListener((ProductListAdapter.OnItemClickListener) variable);
        } else if (BR.viewmodel == variableId) {
            setViewmodel((ProductsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRetailDataModel(@Nullable RetailItemCommunication RetailDataModel) {
        // Watches the new item under local field id 0 and replaces any earlier registration for
        // that id. A later change of the item comes back through onFieldChange case 0 and sets 0x1
        // again.
        updateRegistration(0, RetailDataModel);
        this.retailDataModel = RetailDataModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.retailDataModel);
        super.requestRebind();
    }

    @Override
    public void setIsArticleNumberShown(@Nullable Boolean isArticleNumberShown) {
        // A Boolean is not observable, so there is no registration, only bit 0x4 and a rebind.
        this.isArticleNumberShown = isArticleNumberShown;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isArticleNumberShown);
        super.requestRebind();
    }

    @Override
    public void setSelectedAssemblyCount(@Nullable Integer selectedAssemblyCount) {
        this.selectedAssemblyCount = selectedAssemblyCount;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.selectedAssemblyCount);
        super.requestRebind();
    }

    @Override
    public void setProductModel(@Nullable Product ProductModel) {
        updateRegistration(1, ProductModel);
        this.productModel = ProductModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.productModel);
        super.requestRebind();
    }

    /**
     * Only stores the listener: no dirty bit is set and no rebind is requested.
     */
    public void setMListener(@Nullable ProductListAdapter.OnItemClickListener mListener) {
        this.clickListener = mListener;
    }

    public void setViewmodel(@Nullable ProductsViewModel viewmodel) {
        this.viewModel = viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRetailDataModel((RetailItemCommunication) object, fieldId);
            case 1:
                return onChangeProductModel((Product) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRetailDataModel(RetailItemCommunication objRetailItemCommunication, int fieldId) {
        // Only the whole-object notification BR._all marks the row dirty. A change reported for a
        // single property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProductModel(Product objProduct, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock. A setter that runs while the views are being
        // written sets fresh bits and schedules another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String productName = null;
        int isArticleNOVisible = 0;
        int qty = 0;
        boolean isAssemblyEnable = false;
        boolean hasSelectedAssembly = false;
        float productPrice = 0.0f;
        List productImage = null;
        RetailItemCommunication objRetailItemCommunication = this.retailDataModel;
        Boolean isArticleNumberShown = this.isArticleNumberShown;
        Integer selectedAssemblyCount = this.selectedAssemblyCount;
        Product objProduct = this.productModel;

        // 0x41 means retail item or full refresh. With a null item, or one with no image list, the
        // name and image stay null and the views below are bound with null.
        if ((dirtyFlags & 0x41L) != 0) {
            RetailItemImageList retailItemImageList = null;
            if (objRetailItemCommunication != null) {
                retailItemImageList = objRetailItemCommunication.getRetailItemImageList();
                productName = objRetailItemCommunication.getProductName();
            }
            if (retailItemImageList != null) {
                productImage = retailItemImageList.getRetailItemImage();
            }
        }

        if ((dirtyFlags & 0x44L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag gives View.GONE for the
            // article number.
            boolean localIsArticleNOVisible = ViewDataBinding.safeUnbox(isArticleNumberShown);
            if ((dirtyFlags & 0x44L) != 0) {
                if (localIsArticleNOVisible) {
                    dirtyFlags |= 0x1000L; //4096
                } else {
                    dirtyFlags |= 0x800L;  // 2048
                }
            }

            isArticleNOVisible = localIsArticleNOVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // 0x4a means product, assembly count or full refresh; a null product leaves
        // isAssemblyEnable false.
        if ((dirtyFlags & 0x4aL) != 0) {
            if (objProduct != null) {
                // read product.assemblySelected
                isAssemblyEnable = objProduct.isAssemblySelected();
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                if (isAssemblyEnable) {
                    // 0x100 marks that assembly is selected on the product in this pass, and the
                    // count check below runs only when it is set.
                    dirtyFlags |= 0x100L; // 256
                } else {
                    dirtyFlags |= 0x80L; // 128
                }
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {
            if (objProduct != null) {
                // read product.quantity
                qty = objProduct.getQuantity();
                // read product.price
                productPrice = objProduct.getPrice();
            }
        }

        if ((dirtyFlags & 0x100L) != 0) {
            // A null count unboxes to 0 and counts as no selection. Example: assembly selected
            // with count 2 sets 0x100 and gives true, so the check box becomes VISIBLE; count 0
            // gives GONE.
            hasSelectedAssembly = ViewDataBinding.safeUnbox(selectedAssemblyCount) > 0;
        }

        int assemblyVisibility = 0;
        if ((dirtyFlags & 0x4aL) != 0) {
            // the assembly check box is shown only for a product with assembly selected and a positive count
            if (!isAssemblyEnable) {
                hasSelectedAssembly = false;
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                if (hasSelectedAssembly) {
                    dirtyFlags |= 0x400L; // 1024
                } else {
                    dirtyFlags |= 0x200L; // 512
                }
            }
            assemblyVisibility = hasSelectedAssembly ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            this.checkBox.setVisibility(assemblyVisibility);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The retail item drives four views. The icon gets its image list, the article-number
            // text and nameText are filled from the whole item, and statusText receives the
            // product name.
            CheckoutViewBindings.loadImage(this.iconView, productImage);
            CheckoutViewBindings.setProductArticleNumber(this.articleNumberText, objRetailItemCommunication);
            CheckoutViewBindings.setProductItemDimension(this.nameText, objRetailItemCommunication);
            TextViewBindingAdapter.setText(this.statusText, productName);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Sets visibility only; the article-number text itself is written in the 0x41 block
            // above, so it stays filled while hidden.
            this.articleNumberText.setVisibility(isArticleNOVisible);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Both adapters take quantity and unit price; a null product passes 0 and 0.0f.
            CheckoutViewBindings.calculateProductPrice(this.priceText, qty, productPrice);
            CheckoutViewBindings.setQuantity(this.quantityText, qty, productPrice);
        }
    }
}
