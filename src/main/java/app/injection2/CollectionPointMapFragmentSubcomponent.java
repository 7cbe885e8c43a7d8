/*
 * Dagger subcomponent that injects CollectionPointMapFragment; its abstract Builder from
 * AndroidInjector.Builder is seeded with the fragment before build.
 */
package app.injection2;

import com.garvatro.ui.fragments.pickup.CollectionPointMapFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public abstract interface CollectionPointMapFragmentSubcomponent extends AndroidInjector<CollectionPointMapFragment>
{
  public abstract
  @Subcomponent.Builder
  class Builder extends AndroidInjector.Builder<CollectionPointMapFragment> {}
}
