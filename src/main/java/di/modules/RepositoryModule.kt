/*
 * Empty Dagger module; it declares no bindings, so including it adds nothing.
 */
package di.modules

import dagger.Module

@Module
abstract class RepositoryModule {

}
