/*
 * Holds a title text and the nested ProductDetailBinding2 for an assembly-info section, plus
 * variables for a Product and a RetailItemCommunication. Both setters are abstract for a subclass
 * to implement, and the getters return mProductModel and mRetailData directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.checkout.phase2.model.Product;

import com.garvatro.ui.fragments.assembly.AssemblyViewModel;

public abstract class ProductInfoBinding extends ViewDataBinding {

    public final app.databinding2.ProductDetailBinding2 mAssemblyInfo;

    public final TextView mTitleText;

    /**
     * The parameters come in a different order from the field declarations: the title text comes
     * before the nested binding.
     */
    protected ProductInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView mTitleText, app.databinding2.ProductDetailBinding2 mAssemblyInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitleText = mTitleText;
        this.mAssemblyInfo = mAssemblyInfo;
    }

    @Nullable
    protected AssemblyViewModel mFragmentViewModel;

    public abstract void setProductModel(@Nullable Product newVal);

    public abstract void setRetailDataModel(@Nullable RetailItemCommunication newVal);

    @Nullable
    protected RetailItemCommunication mRetailData;

    @Nullable
    protected Product mProductModel;

    public Product getProductModel() {
        return mProductModel;
    }

    public RetailItemCommunication getRetailDataModel() {
        return mRetailData;
    }
}
