package app.recommendation.injection

import dagger.Module

/**
 * This Dagger module declares no bindings, so including it adds none to a component.
 */
@Module
abstract class DataModule
