/*
 * A base binding with no view fields or variables; the constructor passes its arguments straight
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentEditUserProfileBinding extends ViewDataBinding {

    protected FragmentEditUserProfileBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
