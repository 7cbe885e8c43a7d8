/*
 * Dagger factory that asks the module for its SessionManager on each get. A null is rejected with
 * a NullPointerException by Preconditions.checkNotNull.
 */
package perfmodule;

import com.google.firebase.perf.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the module's session manager.
 */
public final class SessionManagerFactory implements Factory<SessionManager> {

    private final FirebasePerformanceModule module;

    private SessionManagerFactory(FirebasePerformanceModule module) {
        this.module = module;
    }

    @Override
    public SessionManager get() {
        // The module returns SessionManager.getInstance(), so every get yields the shared session
        // manager.
        return Preconditions.checkNotNull(module.providesSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SessionManagerFactory create(FirebasePerformanceModule module) {
        return new SessionManagerFactory(module);
    }
}
