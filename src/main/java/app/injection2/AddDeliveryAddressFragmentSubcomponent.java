/*
 * Dagger subcomponent that injects AddDeliveryAddressFragment; its abstract Builder from
 * AndroidInjector.Builder is seeded with the fragment before build.
 */
package app.injection2;

import com.garvatro.ui.fragments.deliveryaddress.AddDeliveryAddressFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AddDeliveryAddressFragmentSubcomponent extends AndroidInjector<AddDeliveryAddressFragment> {

    public abstract
    @Subcomponent.Builder
    class Builder extends AndroidInjector.Builder<AddDeliveryAddressFragment> {

    }
}
