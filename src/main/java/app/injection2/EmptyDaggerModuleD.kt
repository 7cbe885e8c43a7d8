package app.injection2

import dagger.Module

// Dagger module without any bindings.
@Module
abstract class EmptyDaggerModuleD
