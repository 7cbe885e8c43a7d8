/*
 * Dagger subcomponent that injects PreCheckoutActivity with bindings from PreCheckoutModule; its
 * abstract Builder from AndroidInjector.Builder is seeded with the activity before build.
 */
package app.injection2;

import com.garvatro.ui.activities.precheckout.PreCheckoutActivity;
import com.garvatro.ui.activities.precheckout.PreCheckoutModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {PreCheckoutModule.class})
public interface PreCheckoutActivitySubcomponent  extends AndroidInjector<PreCheckoutActivity> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PreCheckoutActivity> {

    }

}
