/*
 * Dagger subcomponent that injects members into IspcFragmentBottomSheet. Its nested Builder,
 * extending AndroidInjector.Builder, is how Dagger creates the subcomponent.
 */
package di.modules;

import com.selravik.tortalio.ksa.view.ispc.IspcFragmentBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface IspcSheetSubcomponent extends AndroidInjector<IspcFragmentBottomSheet> {
  @Subcomponent.Builder
  abstract class Builder extends AndroidInjector.Builder<IspcFragmentBottomSheet> {}
}
