/*
 * Four states; NOT_STARTED is the value before any state has been set.
 */
package im.getsocial.sdk.internal.app;

/**
 * Foreground state of the app as seen through activity callbacks.
 */
public enum AppState {
    NOT_STARTED, RESUMED, PAUSING, PAUSED
}
