/*
 * Passes the current user to each registered change listener. The listener registry and the user
 * state are read when the method is called, and the loop over the listeners is handed to the
 * thread poster.
 */
package im.getsocial.sdk.useractions;

import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.communities.OnCurrentUserChangedListener;
import im.getsocial.sdk.internal.core.ThreadPoster;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.listeners.ListenerRegistry;
import im.getsocial.sdk.internal.task.Injectable;
import im.getsocial.sdk.usercache.UserStateService;

import java.util.Collection;

public final class CurrentUserNotifier implements Injectable {

    @Inject
    public ThreadPoster threadPoster;

    @Inject
    public ListenerRegistry listenerQueue;

    @Inject
    public UserStateService userState;

    public CurrentUserNotifier() {
        // The event bus fills the injected fields here, so a new notifier is ready at once;
        // UserStateService relies on this by creating one per change.
        EventBus.inject(this);
    }

    public final void notifyUserChanged() {
        Collection<OnCurrentUserChangedListener> listeners = listenerQueue.getAll();
        // With no listeners, the user is not read and nothing is posted.
        if (listeners.isEmpty())
            return;

        // Only the reference is captured, so if the current user is replaced before the posted
        // task runs, listeners still get this one.
        final CurrentUser user = userState.getCurrentUser();

        threadPoster.post(() -> {
            for (OnCurrentUserChangedListener listener : listeners) {
                listener.onUserChanged(user);
            }
        });
    }
}
