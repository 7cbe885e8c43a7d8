/*
 * Abstract binding for a pickup search layout. It exposes a text input and a RecyclerView of
 * results and carries a bindable PickupViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvatro.ui.fragments.pickup.PickupViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class PickupSearchBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText searchInput;
    @NonNull
    public final RecyclerView resultsList;
    /**
     * No setter for this variable is declared in this class, so assigning it is left to
     * subclasses.
     */
    @Bindable
    protected PickupViewModel viewModel;

    protected PickupSearchBinding(final Object bindingComponent, final View root,
            final int localFieldCount, final TextInputEditText searchInput,
            final RecyclerView resultsList) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.resultsList = resultsList;
    }

}
