/*
 * A base binding with one Toolbar and a bindable BaseViewModel field. It declares no setter and no
 * inflate helper.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding3 extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Protected and may be null; nothing shown here writes or reads it.
     */
    @Bindable
    protected com.tortalio.api.base.BaseViewModel viewModel;

    protected ToolbarBinding3(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
