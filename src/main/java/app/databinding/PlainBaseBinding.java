/*
 * Abstract ViewDataBinding base that adds nothing; its constructor forwards its three arguments
 * unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class PlainBaseBinding extends ViewDataBinding {

    protected PlainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
