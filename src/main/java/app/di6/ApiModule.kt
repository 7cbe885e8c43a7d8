/*
 * Declares a Dagger module with no provided bindings.
 */
package app.di6

import dagger.Module

@Module 
abstract class ApiModule
