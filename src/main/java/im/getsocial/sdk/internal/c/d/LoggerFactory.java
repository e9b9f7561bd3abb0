/*
 * All loggers share one printer, and each tag is a fixed prefix plus the class's simple name.
 */
package im.getsocial.sdk.internal.c.d;

/**
 * Creates loggers tagged with the class name, printing through LogPrinter.
 */
public final class LoggerFactory {
    public static final Logger2 PRINTER = new LogPrinter();

    public static Logger getLogger(Class<?> cls) {
        return new Logger("GetSocial." + cls.getSimpleName(), PRINTER);
    }
}
