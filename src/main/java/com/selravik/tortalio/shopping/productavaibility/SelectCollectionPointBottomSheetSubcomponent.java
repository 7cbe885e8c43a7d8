/*
 * Declares a Dagger subcomponent that injects the members of a SelectCollectionPointBottomSheet
 * through the AndroidInjector contract.
 */
package com.selravik.tortalio.shopping.productavaibility;

import com.selravik.tortalio.shopping.productavaibility.clickncollect.SelectCollectionPointBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SelectCollectionPointBottomSheetSubcomponent extends AndroidInjector<SelectCollectionPointBottomSheet> {

    /**
     * The builder is seeded with the bottom sheet instance before the subcomponent is built.
     */
    @Subcomponent.Builder
    abstract class SelectCollectionPointBottomSheetSubcomponentBuilder extends AndroidInjector.Builder<SelectCollectionPointBottomSheet> {

    }

}
