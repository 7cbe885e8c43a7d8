/*
 * Empty abstract Dagger module; it declares no bindings or includes.
 */
package app.di.core

import dagger.Module

@Module
abstract class CoreDaggerModule
