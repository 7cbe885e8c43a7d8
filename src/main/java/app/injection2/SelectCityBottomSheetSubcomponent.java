/*
 * Dagger subcomponent that injects SelectCityBottomSheet; its abstract Builder from
 * AndroidInjector.Builder is seeded with the sheet instance before build.
 */
package app.injection2;

import com.garvatro.ui.fragments.pickup.SelectCityBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public abstract interface SelectCityBottomSheetSubcomponent extends AndroidInjector<SelectCityBottomSheet>
{
  public abstract
  @Subcomponent.Builder
  class Builder extends AndroidInjector.Builder<SelectCityBottomSheet> {}
}
