/*
 * An empty abstract Dagger module that declares no bindings.
 */
package app.di7

import dagger.Module

@Module
abstract class CoreModule
