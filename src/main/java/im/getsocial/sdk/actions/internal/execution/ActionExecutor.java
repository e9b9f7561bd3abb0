/*
 * Forwards an action to a new ActionDispatcher on each call; a null action is ignored and nothing
 * is dispatched.
 */
package im.getsocial.sdk.actions.internal.execution;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.actions.dispatch.ActionDispatcher;

/**
 * Runs a notification's action through the action listeners.
 */
public final class ActionExecutor {
    public void execute(Action action) {
        if (action != null) {
            new ActionDispatcher().dispatch(action);
        }
    }
}
