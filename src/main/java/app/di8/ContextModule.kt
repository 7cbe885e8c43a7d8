/*
 * Dagger module that provides the Application as the Context and brings in BaseModule's bindings
 * wherever it is included.
 */
package app.di8

import android.app.Application
import android.content.Context
import app.di.BaseModule
import dagger.Module
import dagger.Provides

@Module(includes = [BaseModule::class])
class ContextModule {
    @Provides
    internal fun provideContext(application: Application): Context {
        return application
    }
}
