package app.identity;

import com.google.firebase.installations.InstallationTokenResult;

import tasks.PendingTask;

/**
 * Provides the id and the token of this installation.
 */
public interface IdentityProvider {
    /**
     * Gets the id.
     *
     * @return task resolving to the id
     */
    PendingTask<String> getId();

    /**
     * Gets the token.
     *
     * @return task resolving to the token result
     */
    PendingTask<InstallationTokenResult> getToken(boolean forceRefresh);
}
