/*
 * ThreeTen Backport zone-rules initializer that loads TZDB rules from an asset file and registers
 * them. initializeProviders opens the asset named at construction, builds a TzdbZoneRulesProvider
 * from the stream, closes the stream, and then registers the provider. A missing or unreadable
 * asset becomes an IllegalStateException, so zone lookups fail loudly rather than running without
 * rules.
 */
package app.time.tzdata;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

/**
 * Provider that reads time-zone data from a file in Android's assets directory.
 */
final class AssetZoneRulesProvider extends ZoneRulesInitializer {

    /**
     * Used only for its AssetManager.
     */
    private final Context context;
    /**
     * Path relative to the assets directory.
     */
    private final String fileName;

    /**
     * @param fileName the name of the file to load
     */
    AssetZoneRulesProvider(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    protected void initializeProviders() {
        TzdbZoneRulesProvider provider;
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            // The stream is read while the provider is built, so it can be closed once this
            // returns.
            provider = new TzdbZoneRulesProvider(is);
        } catch (IOException ioException) {
            // The IOException is kept as the cause so the underlying read error stays visible.
            throw new IllegalStateException(fileName + " missing from assets", ioException);
        } finally {
            // Null when open() itself failed, so there is nothing to close.
            if (null != is) {
                try {
                    // A failure on close is ignored because the provider has already been built.
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Registered only after the stream has been closed; ZoneRulesProvider throws if a region
        // ID it holds is already registered.
        ZoneRulesProvider.registerProvider(provider);
    }
}
