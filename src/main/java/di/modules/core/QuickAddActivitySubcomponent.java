/*
 * Declares the Dagger Android subcomponent that injects a QuickAddActivity, drawing its bindings
 * from the secondary core, feature and binding modules; Dagger generates the implementation from
 * this interface.
 */
package di.modules.core;

import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import di.modules.feature.BindingModule;
import di.modules.feature.FeatureModule;

@Subcomponent(modules = {
        SecondaryCoreModule.class,
        FeatureModule.class,
        BindingModule.class,
})
public interface QuickAddActivitySubcomponent extends AndroidInjector<QuickAddActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<QuickAddActivity> {
    }

}
