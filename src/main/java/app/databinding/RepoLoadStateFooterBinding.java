/*
 * Abstract binding base with no view references that offers static bind helpers for the
 * repos_load_state_footer_view_item layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.R;

public abstract class RepoLoadStateFooterBinding extends ViewDataBinding {



    protected RepoLoadStateFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static RepoLoadStateFooterBinding bind(View view) {
        // Passes the default binding component held by DataBindingUtil to the two-argument
        // overload.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RepoLoadStateFooterBinding bind(View view, Object bindingComponent) {
        // The cast holds only when the view was inflated from the footer layout, because the
        // library picks the binding class by the layout id given here.
        return (RepoLoadStateFooterBinding)bind(bindingComponent, view, R.layout.repos_load_state_footer_view_item);
    }
}
