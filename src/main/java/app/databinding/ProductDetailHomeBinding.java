/*
 * Abstract binding base whose only state is a bindable ProductDetailHomeVM, set through the
 * abstract setViewModel that a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM;

public abstract class ProductDetailHomeBinding extends ViewDataBinding {
    @Bindable
    protected ProductDetailHomeVM mViewModel;

    protected ProductDetailHomeBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable ProductDetailHomeVM ViewModel);
}
