/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package di.modules.core

import dagger.Module

@Module
internal abstract class SecondaryCoreModule
