/*
 * Declares a binding for a product listing title: one TextView and a ProductListingViewModel
 * variable that subclasses store through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.plp.ProductListingViewModel;

public abstract class PlpTitleBinding extends ViewDataBinding {
    public final TextView titleView;

    // variables
    @Nullable
    protected ProductListingViewModel viewModel;

    protected PlpTitleBinding(
            @NonNull
                    Object bindingComponent, @NonNull View root, int localFieldCount,
            @NonNull
                    TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable ProductListingViewModel viewModel);

}
