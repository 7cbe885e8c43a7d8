package logging;

/**
 * Five-level logging facade; each call accepts any object as the message.
 */
public interface Logger {
  void trace(Object o);

  void debug(Object o);

  void info(Object o);

  void warn(Object o);

  void error(Object o);
}
