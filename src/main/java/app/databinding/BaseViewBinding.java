/*
 * Base for view bindings that adds no state and only passes its arguments to ViewDataBinding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding extends ViewDataBinding {

    protected BaseViewBinding(final Object obj, final android.view.View root, final int localFieldCount) {
        super(obj, root, localFieldCount);
    }

}
