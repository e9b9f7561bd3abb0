package im.getsocial.sdk.actions.internal;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.actions.ActionListener;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;

/**
 * Core action listener: reports actions that no UI listener took.
 */
public final class DefaultActionListener implements ActionListener {
    public static final Logger logger = LoggerFactory.getLogger(DefaultActionListener.class);

    @Override
    public void handleAction(Action action) {
        logger.warn("No handler for action: " + action);
    }
}
