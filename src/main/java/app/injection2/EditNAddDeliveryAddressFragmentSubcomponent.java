/*
 * Dagger subcomponent that injects EditNAddDeliveryAddressFragment; its abstract Builder from
 * AndroidInjector.Builder is seeded with the fragment instance before build.
 */
package app.injection2;

import com.garvatro.ui.fragments.editdeliveryaddress.EditNAddDeliveryAddressFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public abstract interface EditNAddDeliveryAddressFragmentSubcomponent extends AndroidInjector<EditNAddDeliveryAddressFragment>
{
  public abstract
  @Subcomponent.Builder
  class Builder extends AndroidInjector.Builder<EditNAddDeliveryAddressFragment> {}
}
