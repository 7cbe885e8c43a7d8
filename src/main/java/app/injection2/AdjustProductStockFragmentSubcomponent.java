/*
 * Dagger subcomponent that injects AdjustProductStockFragment; its abstract Builder from
 * AndroidInjector.Builder is seeded with the fragment before build.
 */
package app.injection2;

import com.garvatro.ui.fragments.adjuststock.AdjustProductStockFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public abstract interface AdjustProductStockFragmentSubcomponent extends AndroidInjector<AdjustProductStockFragment>
{
  public abstract
  @Subcomponent.Builder
  class Builder extends AndroidInjector.Builder<AdjustProductStockFragment> {}
}
