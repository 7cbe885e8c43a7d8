package search;

import dagger.Module;

/**
 * Search module of the main screen's subcomponent; it contributes no bindings of its own (the
 * search screens take their view models from the ViewModelProvider.Factory of app.di4).
 */
@Module
public abstract class SearchModule {
}
