/*
 * Declares registering a callback that later receives a Provider of T.
 */
package async;

import javax.inject.Provider;

public interface Deferred<T> {

    void whenAvailable(Callback<T> cb);

    interface Callback<T> {

        void handle(Provider<T> provider);
    }
}
