/*
 * Empty internal Dagger module that declares no bindings or included modules.
 */
package app.di4

import dagger.Module

@Module
internal abstract class ViewModelModule
