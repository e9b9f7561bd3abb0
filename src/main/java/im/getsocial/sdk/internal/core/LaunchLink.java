/*
 * A mutable holder; url stays null until something assigns it.
 */
package im.getsocial.sdk.internal.core;

/**
 * The link that the app was opened from.
 */
public final class LaunchLink {
    public String url;
}
