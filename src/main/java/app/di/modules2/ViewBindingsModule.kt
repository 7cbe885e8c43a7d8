/*
 * Empty Dagger module; including it in a component adds no bindings.
 */
package app.di.modules2

import dagger.Module

@Module
abstract class ViewBindingsModule
