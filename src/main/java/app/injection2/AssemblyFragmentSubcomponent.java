/*
 * Dagger subcomponent that injects AssemblyFragment; its abstract Builder from
 * AndroidInjector.Builder is seeded with the fragment before build.
 */
package app.injection2;

import com.garvatro.ui.fragments.assembly.AssemblyFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public abstract interface AssemblyFragmentSubcomponent extends AndroidInjector<AssemblyFragment>
{
  public abstract
  @Subcomponent.Builder
  class Builder extends AndroidInjector.Builder<AssemblyFragment> {}
}
