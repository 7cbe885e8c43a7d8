/*
 * Dagger subcomponent that injects SelectCityDistrictBottomSheetFragment; its abstract Builder
 * from AndroidInjector.Builder is seeded with the fragment instance before build is called.
 */
package app.injection2;

import com.garvatro.ui.fragments.deliveryaddress.SelectCityDistrictBottomSheetFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public abstract interface SelectCityDistrictBottomSheetFragmentSubcomponent extends AndroidInjector<SelectCityDistrictBottomSheetFragment>
{
  public abstract
  @Subcomponent.Builder
  class Builder extends AndroidInjector.Builder<SelectCityDistrictBottomSheetFragment> {}
}
