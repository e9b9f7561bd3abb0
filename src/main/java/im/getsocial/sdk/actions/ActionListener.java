/*
 * Callback interface for code that reacts to a dispatched action.
 */
package im.getsocial.sdk.actions;

/**
 * Handles an action.
 */
public interface ActionListener {
    void handleAction(Action action);
}
