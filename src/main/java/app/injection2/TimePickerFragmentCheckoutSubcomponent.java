/*
 * Dagger subcomponent that injects TimePickerFragmentCheckout; its abstract Builder from
 * AndroidInjector.Builder is seeded with the fragment before build.
 */
package app.injection2;

import com.garvatro.ui.fragments.datetime.TimePickerFragmentCheckout;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public abstract interface TimePickerFragmentCheckoutSubcomponent extends AndroidInjector<TimePickerFragmentCheckout>
{
  public abstract
  @Subcomponent.Builder
  class Builder extends AndroidInjector.Builder<TimePickerFragmentCheckout> {}
}
