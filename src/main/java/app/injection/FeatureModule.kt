/*
 * Dagger module with no binding or provider methods, so it adds nothing.
 */
package app.injection

import dagger.Module

@Module
abstract class FeatureModule() {

}
