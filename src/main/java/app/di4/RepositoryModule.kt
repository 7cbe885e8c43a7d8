/*
 * Empty Dagger module; installing it adds no bindings to a component.
 */
package app.di4

import dagger.Module

@Module
abstract class RepositoryModule
