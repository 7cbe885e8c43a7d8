/*
 * Declares a Dagger subcomponent that injects a SelectCityDistrictBottomSheetFragmentNew, a type
 * from another package, through the AndroidInjector contract.
 */
package com.selravik.tortalio.shopping.productavaibility;

import com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.SelectCityDistrictBottomSheetFragmentNew;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SelectCityDistrictBottomSheetSubcomponent extends AndroidInjector<SelectCityDistrictBottomSheetFragmentNew> {

    /**
     * The builder is seeded with that fragment instance before building.
     */
    @Subcomponent.Builder
    abstract class SelectCityDistrictBottomSheetSubcomponentBuilder extends AndroidInjector.Builder<SelectCityDistrictBottomSheetFragmentNew> {

    }
}
