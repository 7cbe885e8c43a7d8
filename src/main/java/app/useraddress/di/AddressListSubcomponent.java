/*
 * Dagger-android subcomponent that injects the members of AddressListFragment; its nested Builder
 * is how the framework creates it for an instance.
 */
package app.useraddress.di;

import com.selravik.tortalio.ksa.useraddress.addresslist.AddressListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AddressListSubcomponent extends AndroidInjector<AddressListFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddressListFragment> {
    }

}
