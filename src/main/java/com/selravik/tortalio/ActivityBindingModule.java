package com.selravik.tortalio;

import com.selravik.tortalio.ksa.KSAWelcomeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds each activity subcomponent's builder into the activity injector map of the root
 * component. A part that brings in an activity subcomponent adds it to subcomponents and one
 * binding here, and the same entry to DaggerAppComponent. Dagger 2.22 keys these maps by
 * @ClassKey (ActivityKey and FragmentKey are gone from dagger.android by then).
 */
@Module(subcomponents = {
        SplashSubcomponent.class,
        KSAWelcomeSubcomponent.class
})
public abstract class ActivityBindingModule {

    @Binds
    @IntoMap
    @ClassKey(SplashActivity.class)
    abstract AndroidInjector.Factory<?> bindSplashActivityInjectorFactory(
            SplashSubcomponent.SplashSubcomponentBuilder builder);

    @Binds
    @IntoMap
    @ClassKey(KSAWelcomeActivity.class)
    abstract AndroidInjector.Factory<?> bindKSAWelcomeActivityInjectorFactory(
            KSAWelcomeSubcomponent.KSAWelcomeSubcomponentBuilder builder);
}
