/*
 * Declares a Dagger subcomponent that injects the members of a SelectCityBottomSheet through the
 * AndroidInjector contract.
 */
package com.selravik.tortalio.shopping.productavaibility;

import com.selravik.tortalio.shopping.productavaibility.clickncollect.SelectCityBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SelectCityBottomSheetSubcomponent extends AndroidInjector<SelectCityBottomSheet> {

    /**
     * The builder is seeded with the bottom sheet instance before the subcomponent is built.
     */
    @Subcomponent.Builder
    abstract class SelectCityBottomSheetSubcomponentBuilder extends AndroidInjector.Builder<SelectCityBottomSheet> {

    }

}
