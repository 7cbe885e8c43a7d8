package logging;

/**
 * Receives log records and builds per-class loggers that forward to it.
 */
public interface LogSink {

  /**
   * log single message
   *
   * @param level level
   * @param source source
   * @param title title
   * @param message message
   */
  void log(int level, String source, String title, Object message);

  /**
   * build a class logger for this log sink
   *
   * @param tag tag
   * @param source source
   */
  Logger buildClassLogger(String tag, String source);

  /**
   * get log level
   */
  int getLogLevel();

}
