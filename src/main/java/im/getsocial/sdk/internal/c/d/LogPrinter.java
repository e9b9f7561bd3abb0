/*
 * Formats a message with the English locale and writes it to Android's system log at a priority
 * matching the level.
 */
package im.getsocial.sdk.internal.c.d;

import android.util.Log;

import java.util.Locale;

public class LogPrinter implements Logger2 {

  @Override
  final public void print(Logger.LogLevel level, String tag, String format, Object... args) {
    // A fixed locale keeps numbers formatted the same on every device.
    String formatted = String.format(Locale.ENGLISH, format, args);
    // Every level but OFF and DEBUG is written to the system log.
    switch (level) {
      case OFF:
        break;
      case ERROR:
        Log.e(tag, formatted);
        break;
      case WARN:
        Log.w(tag, formatted);
        break;
      case INFO:
        Log.i(tag, formatted);
        break;
      case DEBUG:
        break;
      // Any level without its own case is written at verbose priority.
      default:
        Log.v(tag, formatted);
        break;
    }
  }
}
