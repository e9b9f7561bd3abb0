/*
 * Each call picks a level and sends the tag, the format and the arguments to the shared printer;
 * throwables are printed in their string form, and log uses VERBOSE.
 */
package im.getsocial.sdk.internal.c.d;

/**
 * Tagged logger of the SDK; formats with String.format and hands lines to a Logger2 printer.
 */
public class Logger {

    public enum LogLevel {
        OFF, ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    public final String tag;
    public final Logger2 printer;

    public Logger(String tag, Logger2 printer) {
        this.tag = tag;
        this.printer = printer;
    }

    private void print(LogLevel level, String format, Object... args) {
        // With no arguments every percent sign is doubled so a formatting printer shows it
        // literally, e.g. "50% done" becomes "50%% done"; with arguments the format is left alone,
        // and a null format is sent as the text "null".
        printer.print(level, tag, format == null ? "null" : format.replace("%", args.length == 0 ? "%%" : "%"), args);
    }

    private void print(LogLevel level, Throwable throwable) {
        // String.valueOf gives "null" for a null throwable, so it still prints.
        print(level, String.valueOf(throwable));
    }

    public void debug(String format, Object... args) {
        print(LogLevel.DEBUG, format, args);
    }

    public void debug(Throwable throwable) {
        print(LogLevel.DEBUG, throwable);
    }

    public void info(String format, Object... args) {
        print(LogLevel.INFO, format, args);
    }

    public void info(Throwable throwable) {
        print(LogLevel.INFO, throwable);
    }

    public void warn(String format, Object... args) {
        print(LogLevel.WARN, format, args);
    }

    public void warn(Throwable throwable) {
        print(LogLevel.WARN, throwable);
    }

    public void error(String format, Object... args) {
        print(LogLevel.ERROR, format, args);
    }

    public void error(Throwable throwable) {
        print(LogLevel.ERROR, throwable);
    }

    public void log(String message) {
        print(LogLevel.VERBOSE, message);
    }

    public void log(Throwable throwable) {
        print(LogLevel.VERBOSE, throwable);
    }
}
