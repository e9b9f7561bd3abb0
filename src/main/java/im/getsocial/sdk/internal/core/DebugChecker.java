/*
 * One boolean query the SDK can branch on.
 */
package im.getsocial.sdk.internal.core;

/**
 * Tells whether the app is a debuggable build.
 */
public interface DebugChecker {
    boolean isDebuggable();
}
