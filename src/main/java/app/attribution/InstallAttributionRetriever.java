package app.attribution;

import androidx.annotation.NonNull;

import attribution.InstallAttributionListener;

/**
 * Asks the attribution service for this install's attribution; the listener gets the result.
 */
public interface InstallAttributionRetriever
{
    void retrieveInstallAttribution(@NonNull InstallAttributionListener listener);
}
