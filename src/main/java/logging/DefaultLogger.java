/*
 * LogSink that drops messages below a minimum level, which starts at INFO, unless a system log
 * property forces logging. It builds and prints a LogEntry for each message it keeps, and also
 * holds on to those at INFO or above. It also converts between level names and Android level
 * numbers, and hands out ClassLogger instances bound to itself.
 */
package logging;

import android.util.Log;

import collection.BoundedList;

public final class DefaultLogger implements LogSink {
  /**
   * Only entries at INFO or above are added here.
   */
  private final BoundedList<LogEntry> recentEntries = new BoundedList<>(5);
  private volatile int minLevel = Log.INFO;
  /**
   * The force-logging property is read lazily on the first log call, and its result is kept in
   * forceLogging.
   */
  private volatile boolean forceLoggingChecked = false;

  private volatile boolean forceLogging = false;

  private DefaultLogger() {
  }

  /**
   * parse string to log level
   */
  public static int fromString(final String levelString) {
    // Matching ignores case; null and unknown strings fall back to INFO. "NONE", "NEVER" and "N"
    // map to 7, the level that log() always drops unless forced.
    final int logLevel;
    if ("NONE".equalsIgnoreCase(levelString) || "NEVER".equalsIgnoreCase(levelString) || "N"
                                                                                             .equalsIgnoreCase(levelString)) {
      logLevel = 7;
    } else if ("ERROR".equalsIgnoreCase(levelString) || "E".equalsIgnoreCase(levelString)) {
      logLevel = Log.ERROR;
    } else if ("WARN".equalsIgnoreCase(levelString) || "W".equalsIgnoreCase(levelString)) {
      logLevel = Log.WARN;
    } else if ("INFO".equalsIgnoreCase(levelString) || "I".equalsIgnoreCase(levelString)) {
      logLevel = Log.INFO;
    } else if ("DEBUG".equalsIgnoreCase(levelString) || "D".equalsIgnoreCase(levelString)) {
      logLevel = Log.DEBUG;
    } else if ("TRACE".equalsIgnoreCase(levelString) || "VERBOSE".equalsIgnoreCase(levelString)
                   || "T".equalsIgnoreCase(levelString) || "V".equalsIgnoreCase(levelString)) {
      logLevel = Log.VERBOSE;
    } else {
      logLevel = Log.INFO;
    }
    return logLevel;
  }

  /**
   * parse int level to string name for convinience and logging
   */
  public static String fromLevel(final int logLevel, final boolean wide) {
    final String levelString;
    switch (logLevel) {
      case Log.ERROR:
        levelString = wide ? "Error" : "E";
        break;
      case Log.WARN:
        levelString = wide ? "Warn" : "W";
        break;
      case Log.INFO:
        levelString = wide ? "Info" : "I";
        break;
      case Log.DEBUG:
        levelString = wide ? "Debug" : "D";
        break;
      case Log.VERBOSE:
        levelString = wide ? "Trace" : "T";
        break;
      case 7:
        levelString = wide ? "None" : "N";
        break;
      default:
        levelString = wide ? "Info" : "I";
    }
    return levelString;
  }

  @Override
  public void log(final int level, final String source, final String title, final Object message) {
    final int thisMinLevel = minLevel;
    if (!forceLoggingChecked) {
      forceLogging = Log.isLoggable("kochava.forcelogging", Log.VERBOSE);
      forceLoggingChecked = true;
    }
    // Example: with minLevel INFO, a DEBUG message is dropped because INFO is greater than DEBUG,
    // but it is printed when forceLogging is set.
    if (!forceLogging && ((level == 7) || thisMinLevel > level)) {
      return;
    }
    final LogEntry entry = LogEntry.build(level, "KVA", source, title, message);
    if (level >= Log.INFO) {
      this.recentEntries.add(entry);
    }
    entry.print();
  }

  public static LogSink build() {
    return new DefaultLogger();
  }

  @Override
  public Logger buildClassLogger(final String tag, final String source) {
    return ClassLogger.create(this, tag, source);
  }

  @Override
  public int getLogLevel() {
    return minLevel;
  }
}
