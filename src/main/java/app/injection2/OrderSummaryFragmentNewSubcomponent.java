/*
 * Dagger subcomponent that injects OrderSummaryFragmentNew; its abstract Builder from
 * AndroidInjector.Builder is seeded with the fragment before build.
 */
package app.injection2;

import com.garvatro.ui.fragments.ordersummary.OrderSummaryFragmentNew;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public abstract interface OrderSummaryFragmentNewSubcomponent extends AndroidInjector<OrderSummaryFragmentNew>
{
  public abstract
  @Subcomponent.Builder
  class Builder extends AndroidInjector.Builder<OrderSummaryFragmentNew> {}
}
