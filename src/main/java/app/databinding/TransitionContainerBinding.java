/*
 * Abstract binding base that holds two LinearLayout containers and a divider view. It also has two
 * bindable inputs, a ProductInfoListener and a TechnicalInfoVM, but only the listener has an
 * abstract setter here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.category.ProductDetailListener;

public abstract class TransitionContainerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout primaryContainer;
    @NonNull
    public final LinearLayout secondaryContainer;
    @NonNull
    public final View divider;
    @Bindable
    protected ProductDetailListener.ProductInfoListener mFragmentTransitionListener;
    /**
     * Has no setter in this class, so only a subclass can assign it.
     */
    @Bindable
    protected com.selravik.tortalio.ksa.view.pip.TechnicalInfoVM mPipViewModel;

    protected TransitionContainerBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout primaryContainer
        , LinearLayout secondaryContainer
        , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        // The three view references are final and are set once, after the superclass has the root
        // view and local field count.
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
        this.divider = divider;
    }
    public abstract void setFragmentTransitionListener(@Nullable ProductDetailListener.ProductInfoListener FragmentTransitionListener);
}
