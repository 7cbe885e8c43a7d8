/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package di.modules.feature

import dagger.Module

@Module
internal abstract class BindingModule
