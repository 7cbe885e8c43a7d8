/*
 * Abstract binding base holding one LinearLayout container and an isVisible flag. The flag is a
 * primitive, so it reads false until a subclass's setIsVisible implementation stores a value.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class VisibleLayoutBinding extends ViewDataBinding {
    public final LinearLayout container;

    protected boolean isVisible;

    protected VisibleLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    public abstract void setIsVisible(boolean isVisible);

}
