/*
 * Logging contract with two sides. Its five instance methods, trace to error, are implemented by
 * ClassLogger and sent to a LogSink. Its static helpers forward straight to Timber with the same
 * arguments, and callers such as CatalogService use these as Logger.e(e, "...").
 */
package logging;

public interface Logger {
  /**
   * The instance methods take any Object; DefaultLogger later turns it into a string through
   * LogEntry.
   */
  void trace(Object o);

  void debug(Object o);

  void info(Object o);

  void warn(Object o);

  void error(Object o);

  // The app's static log calls (Logger.d/e/i/w/v/wtf, Logger.tag(..)) go through Timber.

  static void v(String message, Object... args) { timber.log.Timber.v(message, args); }
  /**
   * The throwable-first overloads let a caller attach an exception and a format message in one
   * call.
   */
  static void v(Throwable t, String message, Object... args) { timber.log.Timber.v(t, message, args); }
  static void v(Throwable t) { timber.log.Timber.v(t); }

  static void d(String message, Object... args) { timber.log.Timber.d(message, args); }
  static void d(Throwable t, String message, Object... args) { timber.log.Timber.d(t, message, args); }
  static void d(Throwable t) { timber.log.Timber.d(t); }

  static void i(String message, Object... args) { timber.log.Timber.i(message, args); }
  static void i(Throwable t, String message, Object... args) { timber.log.Timber.i(t, message, args); }
  static void i(Throwable t) { timber.log.Timber.i(t); }

  static void w(String message, Object... args) { timber.log.Timber.w(message, args); }
  static void w(Throwable t, String message, Object... args) { timber.log.Timber.w(t, message, args); }
  static void w(Throwable t) { timber.log.Timber.w(t); }

  static void e(String message, Object... args) { timber.log.Timber.e(message, args); }
  static void e(Throwable t, String message, Object... args) { timber.log.Timber.e(t, message, args); }
  static void e(Throwable t) { timber.log.Timber.e(t); }

  static void wtf(String message, Object... args) { timber.log.Timber.wtf(message, args); }
  static void wtf(Throwable t, String message, Object... args) { timber.log.Timber.wtf(t, message, args); }
  static void wtf(Throwable t) { timber.log.Timber.wtf(t); }

  /**
   * Returns Timber's tagged Tree, so the tag applies to the call made on that returned tree.
   */
  static timber.log.Timber.Tree tag(String tag) { return timber.log.Timber.tag(tag); }
}
