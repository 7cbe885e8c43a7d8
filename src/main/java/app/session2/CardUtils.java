package app.session2;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Moves what an older version of the tracker stored into the new profile on its first start.
 * This app never shipped an older tracker, so no older store exists to read: the profile keeps
 * what it just loaded (its new device id and first start time).
 */
final class CardUtils
{
    private CardUtils()
    {
    }

    static void attemptMigration(@NonNull final Context context,
                                 final long launchTimeMillis,
                                 @NonNull final MainProfile main,
                                 @NonNull final InstallProfile install,
                                 @NonNull final PushProfile engagement)
    {
        // Nothing to move.
    }
}
