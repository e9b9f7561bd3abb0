/*
 * One-method interface, so a lambda can serve as the listener; ActivitiesEventListener's default
 * lambda proceeds at once.
 */
package im.getsocial.sdk.ui;

/**
 * The host app's say over a UI action: the action runs when the listener lets the pending step proceed.
 */
public interface UiActionListener {
    void onUiAction(UiAction action, UiAction.Pending pending);
}
