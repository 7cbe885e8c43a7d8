/*
 * Holds the two NumberPicker views of a layout that has no bound variables. A concrete subclass
 * supplies them through the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.NumberPicker;

import androidx.databinding.ViewDataBinding;

public abstract class NumberPickersBinding extends ViewDataBinding {
    public final NumberPicker firstPicker;
    public final NumberPicker secondPicker;

    protected NumberPickersBinding(Object _bindingComponent, View _root, int _localFieldCount,
        NumberPicker firstPicker, NumberPicker secondPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
    }
}
