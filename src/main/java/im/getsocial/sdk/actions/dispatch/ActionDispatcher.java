/*
 * Delivers actions to listeners. dispatch posts a task to the injected ThreadPoster, and that task
 * calls the optional UI listener first and then the required core listener. EventBus.inject in the
 * constructor fills the three Inject fields, so dispatch relies on the constructor having run. An
 * exception from either listener is logged as a warning and not rethrown.
 */
package im.getsocial.sdk.actions.dispatch;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.actions.ActionListener;
import im.getsocial.sdk.internal.core.ThreadPoster;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.bootstrap.Named;
import im.getsocial.sdk.internal.c.bootstrap.Optional;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.task.Injectable;

public final class ActionDispatcher implements Injectable {

    public static final Logger logger = LoggerFactory.getLogger(ActionDispatcher.class);

    @Named("ui_action_listener")
    @Optional
    @Inject
    public ActionListener uiActionListener;

    @Named("core_action_listener")
    @Inject
    public ActionListener coreActionListener;

    @Inject
    public ThreadPoster threadPoster;

    public ActionDispatcher() {
        EventBus.inject(this);
    }

    private void notifyListeners(Action action) {
        logger.debug("Processing action: [%s]", action);
        logger.debug("Has UI action listener set: %b", uiActionListener != null);
        // One try block covers both calls, so if the UI listener throws, the core listener is
        // skipped for that action.
        try {
            if (uiActionListener != null) {
                uiActionListener.handleAction(action);
            }
            coreActionListener.handleAction(action);
        } catch (Exception e) {
            logger.warn(e);
        }
        logger.debug("Action %s was handled ", action);
    }

    public void dispatch(final Action action) {
        threadPoster.post(new Runnable() {
            @Override
            public void run() {
                notifyListeners(action);
            }
        });
    }
}
