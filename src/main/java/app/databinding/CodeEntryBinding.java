/*
 * Abstract binding base with no view fields that declares setters for a code string and an
 * IspcFragmentListener; subclasses implement them and may store the values into the two protected
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ispc.IspcFragmentListener;

public abstract class CodeEntryBinding extends ViewDataBinding {

    protected String code;

    protected IspcFragmentListener clickListener;

    protected CodeEntryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCode(String code);

    public abstract void setClickListener(IspcFragmentListener clickListener);

}
