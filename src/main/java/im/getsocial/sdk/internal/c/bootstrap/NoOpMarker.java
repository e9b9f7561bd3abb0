/*
 * Empty final class with no fields or methods.
 */
package im.getsocial.sdk.internal.c.bootstrap;

public final class NoOpMarker { }
