/*
 * Adds and removes current-user change listeners in the injected ListenerRegistry; the id that
 * addListener returns is the key that removeListener expects later.
 */
package im.getsocial.sdk.useractions;

import im.getsocial.sdk.communities.OnCurrentUserChangedListener;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.listeners.ListenerRegistry;
import im.getsocial.sdk.internal.task.BaseTask;

public class CurrentUserListeners extends BaseTask {

    @Inject
    public ListenerRegistry listenerQueue;

    public final String addListener(final OnCurrentUserChangedListener listener) {
        return listenerQueue.add(listener);
    }

    public final void removeListener(final String listenerId) {
        listenerQueue.remove(listenerId);
    }
}
