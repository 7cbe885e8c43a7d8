/*
 * Dagger-android subcomponent that injects members into SelectCityDistrictBottomSheetFragmentNew;
 * the nested Builder is what dagger-android uses to create it for each injected instance.
 */
package app.useraddress.di;

import com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.SelectCityDistrictBottomSheetFragmentNew;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CityDistrictSubcomponent extends AndroidInjector<SelectCityDistrictBottomSheetFragmentNew> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SelectCityDistrictBottomSheetFragmentNew> {
    }

}
