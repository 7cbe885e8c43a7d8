/*
 * Abstract holder that keeps one ComposeView, passed in by a subclass, as a public final field
 * beside the root view and binding component that ViewDataBinding keeps.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ComposeView composeView;

    protected ComposeViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ComposeView composeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }
}
