/*
 * Dagger subcomponent that injects CheckoutActivity with bindings from CoreDaggerModule and
 * EmptyDaggerModuleD; its abstract Builder is seeded with the activity before build.
 */
package app.injection2;

import com.garvatro.ui.activities.checkout.CheckoutActivity;

import app.di.core.CoreDaggerModule;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {CoreDaggerModule.class,
        EmptyDaggerModuleD.class})
public interface CheckoutActivitySubcomponent extends AndroidInjector<CheckoutActivity> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CheckoutActivity> {

    }
}
