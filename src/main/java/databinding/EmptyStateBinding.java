package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.fragment_address_list_new: the address book's host (a root only; the list is drawn in Compose).
 */
public abstract class EmptyStateBinding extends ViewDataBinding {

    protected EmptyStateBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
