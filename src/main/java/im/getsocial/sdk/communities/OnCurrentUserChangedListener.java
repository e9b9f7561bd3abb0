/*
 * Listener for changes to the current user, receiving the new CurrentUser.
 */
package im.getsocial.sdk.communities;

/**
 * Notified when the current user changes (login, reset, switch).
 */
public interface OnCurrentUserChangedListener {
    void onUserChanged(CurrentUser currentUser);
}
