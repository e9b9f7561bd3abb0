/*
 * Drives the notification center. It loads notifications through Notifications.get in pages of ten
 * and keeps the paging cursor between loads. It sends read, unread, consumed and ignored statuses
 * to the server with Notifications.setStatus. The view is reached through getCallbacks. After a
 * status change the view is updated only in the success callback, and failures go to showError.
 * When a click listener is set, item and button clicks go to it and onFinished(false) is called
 * instead of handling them here. Clicks and menu actions, but not refresh, also record a
 * ui_notifications_click analytics event.
 */
package im.getsocial.sdk.ui.pushnotifications.list;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.Notifications;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.internal.analytics.AnalyticsEventTracker;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationButton;
import im.getsocial.sdk.notifications.NotificationContext;
import im.getsocial.sdk.notifications.NotificationsQuery;
import im.getsocial.sdk.ui.pushnotifications.NotificationCenterViewBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NotificationCenterPresenter extends NotificationCenterContract.Presenter {

    public final NotificationCenterViewBuilder.NotificationClickListener clickListener;
    public final NotificationsQuery query;

    /**
     * Holds the cursor for the next page and is overwritten by each loaded page. While empty,
     * loadNextPage makes no request. It starts empty, so loadNextPage before any load also returns
     * nothing.
     */
    public String cursor = "";

    @Inject
    public AnalyticsEventTracker analytics;

    public NotificationCenterPresenter(NotificationsQuery query, NotificationCenterViewBuilder.NotificationClickListener clickListener) {
        this.clickListener = clickListener;
        this.query = query;
        EventBus.inject(this);
    }

    private NotificationCenterCallbacks getCallbacks() {
        return (NotificationCenterCallbacks) super.getView();
    }

    @Override
    public void loadFirstPage() {
        // On success the whole list is replaced and the cursor is reset from the result.
        loadNotifications(createPagingQuery(), this::replaceNotifications);
    }

    private void clearView() {
        getCallbacks().clearNotifications();
    }

    @Override
    public void loadNextPage() {
        if (cursor.isEmpty()) {
            // Still calls addNotifications, with an empty list, so the view gets a reply when no
            // page remains.
            getCallbacks().addNotifications(Collections.<Notification>emptyList());
        } else {
            loadNotifications(createPagingQuery().next(cursor), this::appendNotifications);
        }
    }

    @Override
    public void onItemClick(Notification notification) {
        if (clickListener == null) {
            // Without a listener, an unread row is marked read on the server and updated on
            // success. A row that is not unread is redrawn as it is.
            if (notification.getStatus().equalsIgnoreCase("unread")) {
                markStatus(notification, "read", false);
            } else {
                getCallbacks().updateNotification(notification);
            }

            // The action runs on tap only for rows that have no buttons and are not friend
            // requests. Friend requests are acted on through the consume button instead.
            if (notification.getActionButtons().isEmpty() && !notification.getAction().getType().equalsIgnoreCase("add_friend")) {
                GetSocial.handle(notification.getAction());
            }
        } else {
            clickListener.onNotificationClicked(notification, new NotificationContext(null));
            getCallbacks().presenter.onFinished(false);
        }

        trackClick("list_item", notification.getId(), null, notification.getAction().getType());
    }

    @Override
    public void onButtonClick(NotificationButton button, Notification notification) {
        if (clickListener == null) {
            // consume runs the action and marks the row consumed: friend requests stay listed with
            // the new status, while other rows are removed. ignore removes the row, and any other
            // button id only marks it read.
            if ("consume".equalsIgnoreCase(button.getId())) {
                GetSocial.handle(notification.getAction());

                if ("add_friend".equalsIgnoreCase(notification.getAction().getType())) {
                    markStatus(notification, "consumed", false);
                } else {
                    markStatus(notification, "consumed", true);
                }
            } else if ("ignore".equalsIgnoreCase(button.getId())) {
                markStatus(notification, "ignored", true);
            } else {
                markStatus(notification, "read", false);
            }
        } else {
            clickListener.onNotificationClicked(notification, new NotificationContext(button.getId()));
            getCallbacks().presenter.onFinished(false);
        }

        trackClick("action_button", notification.getId(), button.getId(), notification.getType());
    }

    @Override
    public void onRemoveAll(List<Notification> notifications) {
        // Clears the whole view only after the server accepts the consumed status for every id.
        setStatus(toIds(notifications), "consumed", this::clearView);
        trackClick("remove_all_button", null, null, null);
    }

    @Override
    public void onMarkAllAsRead(final List<Notification> notifications) {
        // The list passed in is the one redrawn on success, with each entry copied with status
        // read.
        setStatus(toIds(notifications), "read", () -> updateReadStatuses(notifications));

        trackClick("mark_all_as_read_button", null, null, null);
    }

    @Override
    public void onMarkAsRead(Notification notification) {
        markStatus(notification, "read", false);

        trackClick("mark_as_read_button", notification.getId(), null, null);
    }

    @Override
    public void onMarkUnread(Notification notification) {
        markStatus(notification, "unread", false);

        trackClick("mark_as_read_button", notification.getId(), null, null);
    }

    @Override
    public void onRefresh() {
        loadFirstPage();

    }

    @Override
    public void onRemove(Notification notification) {
        markStatus(notification, "consumed", true);

        trackClick("remove_button", notification.getId(), null, null);
    }

    private PagingQuery<NotificationsQuery> createPagingQuery() {
        // Requests at most ten notifications per page.
        return new PagingQuery<>(query).withLimit(10);
    }

    /**
     * Keeps input order; an empty list gives an empty list.
     */
    public static List<String> toIds(List<Notification> notifications) {
        List<String> ids = new ArrayList<>();

        for (Notification notification : notifications) {
            ids.add(notification.getId());
        }

        return ids;
    }

    private void updateReadStatuses(List<Notification> notifications) {
        List<Notification> notificationList = new ArrayList<>();

        for (int i = 0; i < notifications.size(); i++) {
            Notification notification = notifications.get(i);
            notificationList.add(withStatus(notification, "read"));
        }

        getCallbacks().replaceNotifications(notificationList);
    }

    /**
     * Builds a new Notification equal to the input except for its status, and leaves the input
     * unchanged.
     */
    public static Notification withStatus(Notification notification, String status) {
        return new Notification(
                notification.getId(),
                notification.getActionButtons(),
                status,
                notification.getType(),
                notification.getCreatedAt(),
                notification.getTitle(),
                notification.getText(),
                notification.getAction(),
                notification.getAttachment(),
                notification.getSender(),
                notification.getCustomization());

    }

    private void replaceNotifications(List<Notification> notifications) {
        getCallbacks().setNotifications(notifications);
    }

    private void appendNotifications(List<Notification> notifications) {
        getCallbacks().addNotifications(notifications);
    }

    private void loadNotifications(PagingQuery<NotificationsQuery> query, final Callback<List<Notification>> callback) {
        // Errors go to the view's showError. Success goes through deliverPage so the cursor is
        // updated before the list is.
        Notifications.get(query, (pagingResult) -> deliverPage(callback, pagingResult), getCallbacks()::showError);
    }

    private void deliverPage(Callback<List<Notification>> callback, PagingResult<Notification> result) {
        // Set before the callback runs, so a load started from inside the callback already uses
        // the new cursor.
        cursor = result.nextCursor();
        callback.onSuccess(result.getEntries());
    }

    private void trackClick(String source, String notificationId, String buttonId, String actionType) {
        // Null arguments are left out of the event. For example, onRemoveAll sends only
        // source=remove_all_button. A row tap sends source, notification_id and action_type, but
        // no button_id.
        HashMap<String, String> keyValuePairs = new HashMap<>();
        keyValuePairs.put("source", source);

        if (notificationId != null) {
            keyValuePairs.put("notification_id", notificationId);
        }

        if (buttonId != null) {
            keyValuePairs.put("button_id", buttonId);
        }

        if (actionType != null) {
            keyValuePairs.put("action_type", actionType);
        }

        analytics.trackEvent("ui_notifications_click", keyValuePairs);

    }

    private void setStatus(List<String> ids, String status, CompletionCallback completionCallback) {
        Notifications.setStatus(status, ids, completionCallback, getCallbacks()::showError);
    }

    private void markStatus(final Notification notification, final String status, final boolean remove) {
        // Sends a single id, and the view changes only after the server accepts the new status.
        setStatus(Collections.singletonList(notification.getId()), status, () -> applyStatus(remove, notification, status));

    }

    private void applyStatus(boolean remove, Notification notification, String status) {
        // With remove set, the row is dropped by id. Otherwise it is replaced by a copy carrying
        // the new status.
        if (remove) {
            getCallbacks().removeNotification(notification.getId());
        } else {
            final Notification newNotification = withStatus(notification, status);
            getCallbacks().updateNotification(newNotification);
        }
    }
}
