/*
 * Dagger subcomponent that injects KSAWelcomeActivity from data, storage, repository, core,
 * binding, feature, search and network modules. Several of these modules share simple names. Three
 * different FeatureModule classes (app.di7, app.injection, di.modules.feature) and two
 * RepositoryModule classes (app.di4, di.modules) are therefore written with their packages to tell
 * them apart. The nested builder seeds the activity and builds the subcomponent.
 */
package com.selravik.tortalio;

import com.selravik.tortalio.ksa.KSAWelcomeActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import app.recommendation.injection.DataModule;
import app.recommendation.injection.AppModule;
import app.di4.StorageModule;
import app.di7.CoreModule;
import app.di.modules2.AppBindingsModule;
import app.di.modules2.ViewBindingsModule;
import app.injection.BaseModule;
import app.di.features.FeatureDaggerModule;
import app.di.features.SearchDaggerModule;
import search.SearchModule;
import search.SearchServiceModule;
import di.modules.feature.BindingModule;
import app.di4.NetworkModule;

/**
 * Subcomponent to provide screen knowledge for KSAWelcomeActivity.
 */
@Subcomponent(
        modules = {
                DataModule.class, AppModule.class, StorageModule.class,
                app.di4.RepositoryModule.class, app.di7.FeatureModule.class, CoreModule.class,
                AppBindingsModule.class, ViewBindingsModule.class, BaseModule.class,
                app.injection.FeatureModule.class, FeatureDaggerModule.class,
                SearchDaggerModule.class, SearchModule.class, SearchServiceModule.class,
                di.modules.feature.FeatureModule.class, BindingModule.class, di.modules.RepositoryModule.class,
                NetworkModule.class
        }
)
public interface KSAWelcomeSubcomponent extends AndroidInjector<KSAWelcomeActivity> {

    @Subcomponent.Builder
    abstract class KSAWelcomeSubcomponentBuilder
            extends AndroidInjector.Builder<KSAWelcomeActivity> {

    }
}
