/*
 * A checked exception carrying only a message, declared by UrlOpener.open.
 */
package im.getsocial.sdk.internal.c.b;

/**
 * A url that no app or browser on the device can open.
 */
public class UnresolvableUrlException extends Exception {
    public UnresolvableUrlException(String message) {
        super(message);
    }
}
