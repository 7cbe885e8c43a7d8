/*
 * Declares an empty Dagger module with no bindings or providers.
 */
package app.di5

import dagger.Module

@Module
internal abstract class AppModule
