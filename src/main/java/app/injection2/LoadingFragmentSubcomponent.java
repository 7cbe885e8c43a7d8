/*
 * Dagger subcomponent that injects LoadingFragment; its abstract Builder from
 * AndroidInjector.Builder is seeded with the fragment before build.
 */
package app.injection2;

import com.garvatro.ui.fragments.loadingScreen.LoadingFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public abstract interface LoadingFragmentSubcomponent extends AndroidInjector<LoadingFragment>
{
  public abstract
  @Subcomponent.Builder
  class Builder extends AndroidInjector.Builder<LoadingFragment> {}
}
