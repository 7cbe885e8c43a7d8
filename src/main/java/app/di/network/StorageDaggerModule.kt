/*
 * Empty abstract Dagger module; it declares no bindings or includes.
 */
package app.di.network

import dagger.Module

@Module
abstract class StorageDaggerModule
