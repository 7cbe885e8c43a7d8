/*
 * Dagger subcomponent that injects DeliveryStockStatusFragment; its abstract Builder from
 * AndroidInjector.Builder is seeded with the fragment instance before build.
 */
package app.injection2;

import com.garvatro.ui.fragments.deliverystockstatus.DeliveryStockStatusFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public abstract interface DeliveryStockStatusFragmentSubcomponent extends AndroidInjector<DeliveryStockStatusFragment>
{
  public abstract
  @Subcomponent.Builder
  class Builder extends AndroidInjector.Builder<DeliveryStockStatusFragment> {}
}
