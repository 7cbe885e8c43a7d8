package app.identity;

import com.google.firebase.installations.InstallationTokenResult;

import com.google.android.gms.tasks.Task;

/**
 * Provides the id and the token of this installation.
 */
public interface IdentityProvider {
    /**
     * Gets the id.
     *
     * @return task resolving to the id
     */
    Task<String> getId();

    /**
     * Gets the token.
     *
     * @return task resolving to the token result
     */
    Task<InstallationTokenResult> getToken(boolean forceRefresh);
}
