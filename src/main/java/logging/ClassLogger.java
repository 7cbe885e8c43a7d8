/*
 * Logger tied to one sink, tag and class name; each level method forwards the message to the sink
 * with the matching Android Log level, and trace maps to VERBOSE.
 */
package logging;

import android.util.Log;

final class ClassLogger implements Logger {

  private final LogSink sink;
  private final String tag;

  private final String className;

  /**
   * The tag goes into the sink's source parameter and the class name into its title, so
   * DefaultLogger prints them as tag and "className: message".
   */
  private ClassLogger(final LogSink sink, final String tag, final String className) {
    this.sink = sink;
    this.tag = tag;
    this.className = className;
  }

  static Logger create(final LogSink sink, final String tag, final String className) {
    return new ClassLogger(sink, tag, className);
  }

  @Override
  public void debug(final Object debugMessage) {
    this.sink.log(Log.DEBUG, this.tag, this.className, debugMessage);
  }

  @Override
  public void error(final Object errorMessage) {
    this.sink.log(Log.ERROR, this.tag, this.className, errorMessage);
  }

  @Override
  public void info(final Object infoMessage) {
    this.sink.log(Log.INFO, this.tag, this.className, infoMessage);
  }

  @Override
  public void trace(final Object traceMessage) {
    this.sink.log(Log.VERBOSE, this.tag, this.className, traceMessage);
  }

  @Override
  public void warn(final Object warningMessage) {
    this.sink.log(Log.WARN, this.tag, this.className, warningMessage);
  }
}
