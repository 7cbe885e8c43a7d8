/*
 * Abstract binding base holding one final reference to the divider view that a subclass
 * constructor passes in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DividerBinding extends ViewDataBinding {



    protected DividerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mDivider = divider;
    }


    public final View mDivider;
}
