/*
 * Abstract binding base with no view references and only a protected order field for a subclass to
 * assign.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OrderBinding extends ViewDataBinding {



    protected OrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    protected com.selravik.checkout.Order mOrder;
}
