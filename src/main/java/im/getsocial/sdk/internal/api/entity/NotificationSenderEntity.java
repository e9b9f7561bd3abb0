/*
 * Wraps a single InternalUser as the sender; null when unset.
 */
package im.getsocial.sdk.internal.api.entity;

import im.getsocial.sdk.internal.entity.InternalUser;

/**
 * Who sent a notification.
 */
public final class NotificationSenderEntity {
    public InternalUser user;
}
