/*
 * Dagger subcomponent that injects GenericPaymentViewFragment; its abstract Builder from
 * AndroidInjector.Builder is seeded with the fragment before build.
 */
package app.injection2;

import com.garvatro.ui.fragments.payment.GenericPaymentViewFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public abstract interface GenericPaymentViewFragmentSubcomponent extends AndroidInjector<GenericPaymentViewFragment>
{
  public abstract
  @Subcomponent.Builder
  class Builder extends AndroidInjector.Builder<GenericPaymentViewFragment> {}
}
