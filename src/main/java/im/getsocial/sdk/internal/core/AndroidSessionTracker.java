/*
 * Paired callbacks for the start and the stop of a session.
 */
package im.getsocial.sdk.internal.core;

/**
 * Told when an app session starts and stops (the purchase tracker reads the store's purchases then).
 */
public interface AndroidSessionTracker {
    void onStart();

    void onStop();
}
