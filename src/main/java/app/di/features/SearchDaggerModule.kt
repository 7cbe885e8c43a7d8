/*
 * Empty abstract Dagger module; it declares no bindings or includes.
 */
package app.di.features

import dagger.Module

@Module
abstract class SearchDaggerModule
