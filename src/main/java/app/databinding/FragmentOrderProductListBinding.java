/*
 * A base binding whose only view is a ComposeView, stored once and exposed as a public final
 * field. ComposeOnlyBinding passes its root view here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentOrderProductListBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;

    protected FragmentOrderProductListBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        ComposeView composeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }
}
