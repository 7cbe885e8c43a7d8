package app.logging;

import androidx.annotation.NonNull;

import logging.DefaultLogger;
import logging.LogSink;
import logging.Logger;

/**
 * The tracker's one log sink, and its diagnostic messages: the milestones of a start (first
 * launch or not, the device id, whether the install was sent) that an integrator reads.
 */
public final class Logging
{
    @NonNull
    private static final LogSink INSTANCE = DefaultLogger.build();

    private Logging()
    {
    }

    @NonNull
    public static LogSink getInstance()
    {
        return INSTANCE;
    }

    public static void debugDiagnostic(@NonNull final Logger logger, @NonNull final Object message)
    {
        logger.debug(message);
    }

    public static void infoDiagnostic(@NonNull final Logger logger, @NonNull final Object message)
    {
        logger.info(message);
    }
}
