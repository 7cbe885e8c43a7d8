package com.selravik.tortalio;

import android.app.Application;

import app.di.NetworkModule;
import app.di8.ContextModule;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

/**
 * Root Dagger component of the app: the Application (as the seed ContextModule needs), the network
 * stack, and the activities' subcomponents (ActivityBindingModule). No annotation processor runs in
 * this build, so DaggerAppComponent is its implementation written out as Dagger generates it.
 */
@Component(modules = {
        AndroidSupportInjectionModule.class,
        ContextModule.class,
        NetworkModule.class,
        ActivityBindingModule.class
})
public interface AppComponent {

    void inject(IkeaApplication application);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }
}
