/*
 * Dagger subcomponent that injects SelectCollectionPointBottomSheet; its abstract Builder from
 * AndroidInjector.Builder is seeded with the sheet instance before build is called.
 */
package app.injection2;

import com.garvatro.ui.fragments.pickup.SelectCollectionPointBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public abstract interface SelectCollectionPointBottomSheetSubcomponent extends AndroidInjector<SelectCollectionPointBottomSheet>
{
  public abstract
  @Subcomponent.Builder
  class Builder extends AndroidInjector.Builder<SelectCollectionPointBottomSheet> {}
}
