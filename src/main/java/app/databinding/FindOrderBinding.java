/*
 * Abstract binding base whose only logic is its constructor. It hands root and localFieldCount to
 * ViewDataBinding and stores the four views that a concrete subclass resolves from its layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.ots.FindOrderVM;

/**
 * Exposes a ComposeView next to a progress bar, coordinator and content layout. viewModel has no
 * setter at this level.
 */
public abstract class FindOrderBinding extends ViewDataBinding {
    public final ComposeView composeView;

    public final CoordinatorLayout coordinatorLayout;

    public final ProgressBar progressBar;

    public final RelativeLayout contentLayout;

    /**
     * Protected so that a concrete subclass can assign it and read it during its own bindings.
     */
    protected FindOrderVM viewModel;

    protected FindOrderBinding(Object bindingComponent, View root, int localFieldCount, ComposeView composeView, CoordinatorLayout coordinatorLayout, ProgressBar progressBar, RelativeLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
    }

}
