/*
 * One call per line, carrying its level, tag, format and arguments.
 */
package im.getsocial.sdk.internal.c.d;

/**
 * Prints one formatted log line.
 */
public interface Logger2 {
    void print(Logger.LogLevel level, String tag, String format, Object... args);
}
