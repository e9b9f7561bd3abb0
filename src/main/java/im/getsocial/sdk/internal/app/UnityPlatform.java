/*
 * Declares one callback through which the start event is passed on.
 */
package im.getsocial.sdk.internal.app;

/**
 * A thread poster of the Unity runtime that must hear of the Unity start event.
 */
public interface UnityPlatform {
    void handleOnStart();
}
