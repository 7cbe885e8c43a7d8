package databinding;

import android.view.View;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.checkout_view: the checkout view whose animator switches between its children. Holds the views the checkout code reaches;
 * the layout's variables are set through setVariable.
 */
public abstract class CheckoutViewBinding extends ViewDataBinding {

    @NonNull
    public final ViewAnimator viewAnimator;

    protected CheckoutViewBinding(Object bindingComponent, View root, int localFieldCount, ViewAnimator viewAnimator) {
        super(bindingComponent, root, localFieldCount);
        this.viewAnimator = viewAnimator;
    }
}
