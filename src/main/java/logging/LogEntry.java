/*
 * Immutable record of one log message whose payload is turned into a string once, at build time.
 * JSON strings and objects are pretty-printed, and throwables become stack traces. print() writes
 * each line of the message to the Android log.
 */
package logging;

import android.util.Log;

import json.JsonArray;
import json.JsonObject;
import app.util.JsonUtils;

public final class LogEntry {
  public final int level;
  public final String tag;
  public final String source;
  public final String title;
  public final String message;

  private LogEntry(
      final int level, final String tag, final String source, final String title, final String message) {
    this.level = level;
    this.tag = tag;
    this.source = source;
    this.title = title;
    this.message = message;
  }

  /**
   * A String is tried first as a JSON object, then as a JSON array, and is returned unchanged if
   * neither parses.
   */
  private static String stringify(final Object message) {
        try
        {
            if (message instanceof String)
            {
                final JsonObject obj = JsonUtils.optJsonObject(message);
                if (obj != null)
                {
                    return obj.prettyPrint();
                }
                else
                {
                    final JsonArray array = JsonUtils.optJsonArray(message);
                    if (array != null)
                    {
                        return array.prettyPrint();
                    }
                    else
                    {
                        return (String) message;
                    }
                }
            }
            else if (message instanceof JsonObject)
            {
                return ((JsonObject) message).prettyPrint();
            }
            else if (message instanceof JsonArray)
            {
                return ((JsonArray) message).prettyPrint();
            }
            else if (message instanceof Throwable)
            {
                return Log.getStackTraceString((Throwable) message);
            }
            else
            {
                return (message != null) ? message.toString() : "null";
            }
        }
        catch (Throwable thr)
        {
            // Any failure while formatting yields an empty message, so stringify never throws and
            // build always returns an entry.
            return "";
        }
  }

  public static LogEntry build(
      final int level, final String tag, final String source, final String title, final Object message) {
    final String messageString = stringify(message);
    return new LogEntry(level, tag, source, title, messageString);
  }

  /**
   * Output is split on newlines so each line gets its own log call. Example: title "Init" with
   * message "a\nb" prints "Init: a" and then "b", both under tag/source.
   */
  public void print() {
    final String shortTag = this.tag + '/' + this.source;
    final String msg = title + ": " + this.message;
    final String[] msgLines = msg.split("\n");

    for (final String msgLine : msgLines) {
      Log.println(this.level, shortTag, msgLine);
    }
  }

  /**
   * Uses the short level name, giving for example "E/tag/source: title: message".
   */
  @Override
  public String toString() {
    return DefaultLogger.fromLevel(this.level, false) + '/' + this.tag + '/' + this.source + ": "
               + this.title + ": " + this.message;
  }
}
