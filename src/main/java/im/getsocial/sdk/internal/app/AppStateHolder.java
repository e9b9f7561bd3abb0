/*
 * Keeps one volatile state, starting at NOT_STARTED, so a state set on one thread is seen by
 * readers on any other.
 */
package im.getsocial.sdk.internal.app;

/**
 * Holds the app's current foreground state.
 */
public class AppStateHolder {
    public volatile AppState state = AppState.NOT_STARTED;

    public AppState getState() {
        return state;
    }

    public void setState(AppState state) {
        this.state = state;
    }
}
