/*
 * Filters are lists of strings for types, statuses and actions, with a Pagination slice; unset
 * fields stay null.
 */
package im.getsocial.sdk.internal.api.entity;

import im.getsocial.sdk.internal.api.hades.Pagination;

import java.util.List;

/**
 * Asks for the current user's notifications, by type, status and action.
 */
public final class NotificationsQueryEntity {
    public String appId;
    public List<String> types;
    public List<String> statuses;
    public List<String> actions;
    public Pagination paging;
}
