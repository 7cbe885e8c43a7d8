/*
 * Dagger factory that asks the module for its FirebaseApp on each get. A null throws a
 * NullPointerException with the shown message.
 */
package perfmodule;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the module's Firebase app.
 */
public final class FirebaseAppFactory implements Factory<FirebaseApp> {

    private final FirebasePerformanceModule module;

    private FirebaseAppFactory(FirebasePerformanceModule module) {
        this.module = module;
    }

    @Override
    public FirebaseApp get() {
        // The app passed to the module's constructor; a null given there only fails here, on the
        // first get.
        return Preconditions.checkNotNull(module.providesFirebaseApp(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FirebaseAppFactory create(FirebasePerformanceModule module) {
        return new FirebaseAppFactory(module);
    }
}
