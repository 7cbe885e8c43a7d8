package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.selravik.tortalio.shopping.productavaibility.homedelivery.HomeDeliveryViewModel;

/**
 * Base of the home delivery address form's binding (fragment_home_delivery): the city and district
 * inputs, the container shown when home delivery is not supported, and the saved address list.
 * FragmentHomeDeliveryBindingImpl is its concrete binding.
 */
public abstract class HomeDeliveryAddressBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText cityInput;

    @NonNull
    public final TextInputEditText districtInput;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView list;

    @Nullable
    protected HomeDeliveryViewModel mHomeDeliveryViewModel;

    protected HomeDeliveryAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextInputEditText cityInput, TextInputEditText districtInput,
                                         LinearLayout container, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cityInput = cityInput;
        this.districtInput = districtInput;
        this.container = container;
        this.list = list;
    }

    public abstract void setViewModel(@Nullable HomeDeliveryViewModel viewModel);
}
