/*
 * Dagger-android subcomponent that performs member injection for EditNAddDeliveryAddressFragment,
 * built through the nested AndroidInjector Builder whenever an instance is injected.
 */
package app.useraddress.di;

import com.selravik.tortalio.ksa.useraddress.addeditaddress.EditNAddDeliveryAddressFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface EditAddressSubcomponent extends AndroidInjector<EditNAddDeliveryAddressFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EditNAddDeliveryAddressFragment> {
    }

}
