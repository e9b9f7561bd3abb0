/*
 * Rebuilds saved login credentials from LocalStorage, which EventBus injects when the reader is
 * created.
 */
package im.getsocial.sdk.account.session.factory;

import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.storage.LocalStorage;
import im.getsocial.sdk.user.UserCredentials;

/**
 * The credentials stored for an app after a session opened, or null when there are none for it.
 */
public final class StoredCredentialsReader {
    @Inject
    public LocalStorage storage;

    public StoredCredentialsReader() {
        EventBus.inject(this);
    }

    public UserCredentials build(String appId) {
        String userId = storage.getString("user_id");
        // With stored app_id "a1", build("a2") gives null, so one app never gets another's user; a
        // missing password still yields credentials.
        if (userId == null || appId == null || !appId.equals(storage.getString("app_id"))) {
            return null;
        }
        return new UserCredentials(userId, storage.getString("user_password"));
    }
}
