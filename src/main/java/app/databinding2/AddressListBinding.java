/*
 * Abstract base holding an address text input and a RecyclerView for an address list layout, plus
 * a SelectCityDistrictViewModel slot that subclasses use while binding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvatro.ui.fragments.deliveryaddress.SelectCityDistrictViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class AddressListBinding extends ViewDataBinding {
    public final TextInputEditText addressInput;
    public final RecyclerView addressList;

    /**
     * Starts null and is protected, so only subclasses assign and read it.
     */
    protected SelectCityDistrictViewModel mViewModel;

    protected AddressListBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final TextInputEditText addressInput, final RecyclerView addressList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressInput = addressInput;
        this.addressList = addressList;
    }
}
