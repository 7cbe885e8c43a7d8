/*
 * Dagger subcomponent that injects OrderSummaryErrorFragment; its abstract Builder from
 * AndroidInjector.Builder is seeded with the fragment before build.
 */
package app.injection2;

import com.garvatro.ui.fragments.ordersummary.OrderSummaryErrorFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public abstract interface OrderSummaryErrorFragmentSubcomponent extends AndroidInjector<OrderSummaryErrorFragment>
{
  public abstract
  @Subcomponent.Builder
  class Builder extends AndroidInjector.Builder<OrderSummaryErrorFragment> {}
}
