package im.getsocial.sdk.internal.c.d;

import android.util.Log;

import java.util.Locale;

public class LogPrinter implements Logger2 {

  @Override
  final public void print(Logger.LogLevel level, String tag, String format, Object... args) {
    // Formatting uses a fixed English locale and runs before the level check, even for levels that
    // print nothing.
    String formatted = String.format(Locale.ENGLISH, format, args);
    // Only INFO and ALL levels are written to the system log.
    switch (level) {
      case OFF:
      case ERROR:
      case WARN:
        break;
      case INFO:
        Log.i(tag, formatted);
        break;
      case DEBUG:
        break;
      default:
        Log.v(tag, formatted);
        break;
    }
  }
}
