/*
 * Declares an empty abstract Dagger module whose body contributes no bindings.
 */
package app.useraddress.di

import dagger.Module

@Module
abstract class ViewModelModule
