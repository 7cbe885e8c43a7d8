package app.logging;

import logging.DefaultLogger;
import logging.LogSink;
import logging.Logger;

/**
 * Holds the one log sink that class loggers are built from, and writes diagnostic lines to a
 * class logger.
 */
public final class Logging {

    private static final LogSink INSTANCE = DefaultLogger.build();

    private Logging() {
    }

    public static LogSink getInstance() {
        return INSTANCE;
    }

    public static void debugDiagnostic(Logger logger, Object message) {
        logger.debug(message);
    }

    public static void infoDiagnostic(Logger logger, Object message) {
        logger.info(message);
    }
}
