/*
 * Abstract ViewDataBinding with no views or variables of its own; the constructor only forwards
 * its arguments to the parent.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GenericViewBinding extends ViewDataBinding {
    protected GenericViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
