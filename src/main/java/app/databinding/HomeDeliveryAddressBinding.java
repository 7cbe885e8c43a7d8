package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the home delivery address views (fragment_home_delivery) and the HomeDeliveryViewModel:
 * the city and district inputs, the container shown while home delivery is supported and the
 * address-book list of a logged-in user.
 */
public abstract class HomeDeliveryAddressBinding extends ViewDataBinding {

    public final TextInputEditText cityInput;
    public final TextInputEditText districtInput;
    public final LinearLayout container;
    public final RecyclerView list;
    protected com.selravik.tortalio.shopping.productavaibility.homedelivery.HomeDeliveryViewModel mHomeDeliveryViewModel;

    protected HomeDeliveryAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText cityInput
        , TextInputEditText districtInput
        , LinearLayout container
        , RecyclerView list
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cityInput = cityInput;
        this.districtInput = districtInput;
        this.container = container;
        this.list = list;
    }

    public abstract void setViewModel(com.selravik.tortalio.shopping.productavaibility.homedelivery.HomeDeliveryViewModel viewModel);
}
