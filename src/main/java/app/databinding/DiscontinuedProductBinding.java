package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.selravik.shared.cart.model.localcombination.CombinationProduct;

/**
 * Base for the discontinued-product notice of the local-combinations screen: one LinearLayout
 * container, the combination product it is about and an isVisible variable.
 */
public abstract class DiscontinuedProductBinding extends ViewDataBinding {
    public final LinearLayout container;

    protected CombinationProduct combinationProduct;

    protected boolean isVisible;

    protected DiscontinuedProductBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    public abstract void setCombinationProduct(CombinationProduct combinationProduct);

    public abstract void setIsVisible(boolean isVisible);
}
