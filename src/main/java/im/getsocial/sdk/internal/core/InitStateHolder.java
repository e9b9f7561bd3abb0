/*
 * Tracks an initialization lifecycle through three states, starting at NOT_INITIALIZED.
 */
package im.getsocial.sdk.internal.core;

public class InitStateHolder {

    public enum InitState {
        NOT_INITIALIZED, INITIALIZING, INITIALIZED
    }

    public InitState state = InitState.NOT_INITIALIZED;

    public final boolean isInitializing() {
        return state == InitState.INITIALIZING;
    }

    public final boolean isInitialized() {
        return state == InitState.INITIALIZED;
    }

    /**
     * Accepts any state in any order; no transition is checked.
     */
    public final void setState(InitState state) {
        this.state = state;
    }
}
