/*
 * Holds the views of the pre-checkout layout, namely an included binding and the coordinator root,
 * plus the pre-checkout view model field that a concrete subclass fills in when binding.
 */
package app.databinding2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.activities.precheckout.PreCheckoutViewModel;

public abstract class PrecheckoutBinding extends ViewDataBinding {
    public final LoadingProgressBinding appBar;
    public final CoordinatorLayout coordinatorLayout;
    protected PreCheckoutViewModel mViewModel;

    protected PrecheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LoadingProgressBinding appBar, CoordinatorLayout coordinatorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
    }
}
