/*
 * Declares the public surface of a location row: one text view, a bound location and a
 * CityDistrictAdapter.OnItemClickListener. The abstract setters are left to a generated subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.deliveryaddress.CityDistrictAdapter;
import com.selravik.checkout.BaseLocation;

public abstract class LocationItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView addressView;

    protected BaseLocation location;

    /**
     * Set through the abstract setter; unlike location it has no getter here.
     */
    protected CityDistrictAdapter.OnItemClickListener itemClickListener;

    protected LocationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressView = addressView;
    }

    public abstract void setLocation(@Nullable BaseLocation location);

    public abstract void setItemClickListener(@Nullable CityDistrictAdapter.OnItemClickListener itemClickListener);

    public BaseLocation getLocation() {
        return location;
    }
}
