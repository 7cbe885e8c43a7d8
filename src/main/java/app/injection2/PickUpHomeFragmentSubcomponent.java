/*
 * Dagger subcomponent that injects PickUpHomeFragment; its abstract Builder from
 * AndroidInjector.Builder is seeded with the fragment before build.
 */
package app.injection2;

import com.garvatro.ui.fragments.pickup.PickUpHomeFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public abstract interface PickUpHomeFragmentSubcomponent extends AndroidInjector<PickUpHomeFragment>
{
  public abstract
  @Subcomponent.Builder
  class Builder extends AndroidInjector.Builder<PickUpHomeFragment> {}
}
