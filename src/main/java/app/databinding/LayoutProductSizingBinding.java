/*
 * A base binding with a LinearLayout container and a bindable ProductDetailHomeVM view model,
 * whose abstract setter accepts null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutProductSizingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout container;
    /**
     * Protected so a subclass setter can store it. Nothing shown here reads it.
     */
    @Bindable
    protected com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM mViewModel;

    protected LayoutProductSizingBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        android.widget.LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setViewModel(@Nullable com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM viewModel);
}
