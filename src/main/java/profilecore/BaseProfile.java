package profilecore;

import androidx.annotation.NonNull;

import tracker.control.ProfileLoadListener;

/**
 * A profile loads its stored state once, in the background; until then its parts can't be read.
 */
public interface BaseProfile
{
    /** Starts loading (only the first call does); the listener is told when loading is done. */
    void load(@NonNull ProfileLoadListener listener);

    boolean isLoaded();
}
