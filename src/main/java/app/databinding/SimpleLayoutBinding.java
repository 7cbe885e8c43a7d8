/*
 * Abstract binding base holding one LinearLayout container passed in by a concrete subclass, with
 * no variables; the rest of the constructor arguments go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleLayoutBinding extends ViewDataBinding {
    public final LinearLayout container;

    protected SimpleLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

}
