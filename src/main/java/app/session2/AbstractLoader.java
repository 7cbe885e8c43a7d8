/*
 * Base class for loaders that hold a TaskSource; its final load() always delegates to the
 * subclass's onLoad() hook.
 */
package app.session2;

import storage.TaskSource;

abstract class AbstractLoader implements Loadable {
    @SuppressWarnings("WeakerAccess")
    protected final TaskSource source;

    AbstractLoader(TaskSource source) {
        this.source = source;
    }

    protected abstract void onLoad();

    @Override
    public final void load() {
        onLoad();
    }
}
