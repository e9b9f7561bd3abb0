package im.getsocial.sdk.actions;

/**
 * Handles an action; returns true when it was handled.
 */
public interface ActionListener {
    boolean handleAction(Action action);
}
