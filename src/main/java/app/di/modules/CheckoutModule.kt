/*
 * Dagger module with no bindings or provides methods of its own.
 */
package app.di.modules

import dagger.Module

@Module
abstract class CheckoutModule {

}
