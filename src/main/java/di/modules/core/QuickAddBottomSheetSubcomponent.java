/*
 * Declares the Dagger Android subcomponent that injects a QuickAddProductBottomSheet; unlike the
 * quick-add activity subcomponent, it lists only the secondary core module.
 */
package di.modules.core;

import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddProductBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {
        SecondaryCoreModule.class

})
public interface QuickAddBottomSheetSubcomponent extends AndroidInjector<QuickAddProductBottomSheet> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<QuickAddProductBottomSheet> {
    }
}
