/*
 * Abstract binding for one checkable option row. It exposes the CheckBox and holds the Option, its
 * Integer index and an OptionClickListener, none of which this class assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.selravik.shared.user.model.Option;
import ui.listeners.ProfileClickListener;

public abstract class OptionCheckBinding extends ViewDataBinding {
    public final CheckBox checkBox;

    protected Option option;

    protected Integer index;

    protected ProfileClickListener.OptionClickListener viewModel;

    protected OptionCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }

}
