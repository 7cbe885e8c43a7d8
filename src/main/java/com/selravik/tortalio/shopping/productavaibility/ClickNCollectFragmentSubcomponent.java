/*
 * Declares a Dagger subcomponent that injects the members of a ClickNCollectFragment through the
 * AndroidInjector contract.
 */
package com.selravik.tortalio.shopping.productavaibility;

import com.selravik.tortalio.shopping.productavaibility.clickncollect.ClickNCollectFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ClickNCollectFragmentSubcomponent extends AndroidInjector<ClickNCollectFragment> {

    /**
     * The builder is seeded with the fragment instance before the subcomponent is built.
     */
    @Subcomponent.Builder
    abstract class ClickNCollectFragmentSubcomponentBuilder extends AndroidInjector.Builder<ClickNCollectFragment> {

    }

}
