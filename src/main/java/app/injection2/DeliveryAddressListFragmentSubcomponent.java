/*
 * Dagger subcomponent that injects DeliveryAddressListFragment; its abstract Builder from
 * AndroidInjector.Builder is seeded with the fragment before build.
 */
package app.injection2;

import com.garvatro.ui.fragments.addressbook.DeliveryAddressListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public abstract interface DeliveryAddressListFragmentSubcomponent extends AndroidInjector<DeliveryAddressListFragment>
{
  public abstract
  @Subcomponent.Builder
  class Builder extends AndroidInjector.Builder<DeliveryAddressListFragment> {}
}
