/*
 * Binds a product row showing an assembly price, a selected-assembly marker and an included
 * product list item at slot 3. Setting the product or the retail data registers that object for
 * change notices and ORs a bit into dirtyFlags. executeBindings snapshots and clears that word,
 * then updates the title text, the assembly label and the include for whatever changed, and
 * finally runs the include's own bindings. The view model setter only stores its value.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.errors.CheckoutViewBindings;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import com.garvatro.ui.fragments.assembly.AssemblyViewModel;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.checkout.phase2.model.Product;

@SuppressWarnings("ALL")
public class ProductInfoBindingImpl extends ProductInfoBinding {

    /**
     * Four bound views: slot 0 hosts the included product_list_item, whose binding lands at index
     * 3, and there are no id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[]{"product_list_item"}, new int[]{3}, new int[]{R.layout.product_list_item});
        VIEWS_WITH_IDS = null;
    }

    /**
     * Guarded by this. 0x1 marks the product, 0x2 the retail data and 0x10 a full rebind, and the
     * constructor's invalidateAll replaces the all-ones start value with 0x10.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout container;
    private final TextView assemblyLabel;

    public ProductInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Slots 0 and 1 come from the registrations made in the two model setters, and slot 2 maps to
     * the included binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return onProductChanged(((Product) object), fieldId);
            case 1:
                return onRetailDataChanged(((RetailItemCommunication) object), fieldId);
            case 2:
                return onViewModelChanged(((ProductDetailBinding2) object), fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(ProductDetailBinding2 ViewModel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onProductChanged(Product Product, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRetailDataChanged(RetailItemCommunication RetailData, int fieldId) {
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
        float assemblyPrice = 0f;
        boolean AssemblySelected = false;
        Product productModel = mProductModel;
        RetailItemCommunication retailDataModel = mRetailData;

        // 0x11 means the product changed or a full rebind is due. A null product shows a price of
        // 0.0 and no selection.
        if ((dirtyFlags & 0x11L) != 0) {
            double assemblyCost;
            if (productModel != null) {
                assemblyCost = productModel.getAssemblyCost();
                AssemblySelected = productModel.isAssemblySelected();
            }else{
                assemblyCost = 0.0;
                AssemblySelected = false;
            }
            // converted through its decimal text rather than by a cast
            assemblyPrice = Float.parseFloat(String.valueOf(assemblyCost));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            CheckoutViewBindings.setAssemblyPrice(this.mTitleText, assemblyPrice);
            CheckoutViewBindings.setSelectedAssemblyIcon(this.assemblyLabel, AssemblySelected);
            // The include receives the product before executeBindingsOn below runs it in the same
            // pass.
            mAssemblyInfo.setProductModel(productModel);
        }
        // 0x12 means the retail data changed or a full rebind is due. Only the include uses it.
        if ((dirtyFlags & 0x12L) != 0) {
            mAssemblyInfo.setRetailDataModel(retailDataModel);
        }
        executeBindingsOn(mAssemblyInfo);
    }

    /**
     * Reports true if this binding's own flags are set, checked under the lock, or if the include
     * has work queued.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (mAssemblyInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x10, which both masks contain, so the next pass reapplies product and retail data.
     * The include is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        mAssemblyInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mAssemblyInfo.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Registration comes first so slot 0 tracks the new object, or nothing when it is null, and
     * its whole-object notices reach onProductChanged.
     */
    @Override
    public void setProductModel(@Nullable Product ProductModel) {
        updateRegistration(0, ProductModel);
        this.mProductModel = ProductModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.productModel);
        super.requestRebind();
    }

    @Override
    public void setRetailDataModel(@Nullable RetailItemCommunication RetailDataModel) {
        updateRegistration(1, RetailDataModel);
        this.mRetailData = RetailDataModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.retailDataModel);
        super.requestRebind();
    }

    /**
     * An unknown id returns false without changing state. A matching id with a wrongly typed
     * object throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.productModel == variableId) {
            setProductModel((Product) variable);
        } else if (BR.retailDataModel == variableId) {
            setRetailDataModel((RetailItemCommunication) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((AssemblyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set and no rebind is requested.
     */
    public void setViewModel(@Nullable AssemblyViewModel ViewModel) {
        this.mFragmentViewModel = ViewModel;
    }

    /**
     * Passes 3 observable slots, the title text at index 2 and the included binding at index 3.
     * The root container is index 0 and the assembly label index 1.
     */
    private ProductInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (TextView) bindings[2]
            , (ProductDetailBinding2) bindings[3]
            );
        this.mTitleText.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.assemblyLabel = (TextView) bindings[1];
        this.assemblyLabel.setTag(null);
        this.setContainedBinding(this.mAssemblyInfo);
        setRootTag(root);
        invalidateAll();
    }
}
