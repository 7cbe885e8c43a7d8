package pip;

import dagger.Module;

/**
 * Module of the full-screen product image subcomponent; it contributes no bindings of its own (the
 * activity takes its ViewModelProvider.Factory from app.di4).
 */
@Module
public abstract class FullViewProductImageModule {
}
