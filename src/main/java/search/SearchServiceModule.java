package search;

import dagger.Module;

/**
 * Search service module of the main screen's subcomponent; it contributes no bindings of its own.
 */
@Module
public abstract class SearchServiceModule {
}
