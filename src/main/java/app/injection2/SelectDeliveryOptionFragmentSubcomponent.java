/*
 * Dagger subcomponent that injects SelectDeliveryOptionFragment; its abstract Builder from
 * AndroidInjector.Builder is seeded with the fragment instance before build.
 */
package app.injection2;

import com.garvatro.ui.fragments.deliveryoptions.SelectDeliveryOptionFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public abstract interface SelectDeliveryOptionFragmentSubcomponent extends AndroidInjector<SelectDeliveryOptionFragment>
{
  public abstract
  @Subcomponent.Builder
  class Builder extends AndroidInjector.Builder<SelectDeliveryOptionFragment> {}
}
