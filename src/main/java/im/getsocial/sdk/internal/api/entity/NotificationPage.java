/*
 * Holds one page: the notifications, a cursor string, the users list and a boxed totalCount that
 * may be null.
 */
package im.getsocial.sdk.internal.api.entity;

import im.getsocial.sdk.internal.entity.InternalUser;

import java.util.List;

/**
 * A page of notifications with their senders.
 */
public final class NotificationPage {
    public List<NotificationEntity> items;
    public String cursor;
    public List<InternalUser> users;
    public Integer totalCount;
}
