package im.getsocial.sdk;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationContent;
import im.getsocial.sdk.notifications.NotificationContentMapper;
import im.getsocial.sdk.notifications.NotificationsQuery;
import im.getsocial.sdk.notifications.OnNotificationClickedListener;
import im.getsocial.sdk.notifications.OnNotificationReceivedListener;
import im.getsocial.sdk.notifications.OnTokenReceivedListener;
import im.getsocial.sdk.notifications.SendNotificationTarget;
import im.getsocial.sdk.notifications.usecases.DeviceRegistrar;
import im.getsocial.sdk.notifications.usecases.NotificationCountUseCase;
import im.getsocial.sdk.notifications.usecases.NotificationListenerRegistrar;
import im.getsocial.sdk.notifications.usecases.NotificationPagingUseCase;
import im.getsocial.sdk.notifications.usecases.NotificationPushToggler;
import im.getsocial.sdk.notifications.usecases.NotificationSender;
import im.getsocial.sdk.notifications.usecases.NotificationStatusUseCase;
import im.getsocial.sdk.notifications.usecases.PushStatusFetcher;

import java.util.List;

/**
 * Use this class to register for push notifications, set notification listeners, query, send and update
 * notifications.
 */

public final class Notifications {


    /**
     * Provides whether push notifications are enabled for the user.
     *
     * <p>To change the state use {@link im.getsocial.sdk.Notifications#setPushNotificationsEnabled(boolean, CompletionCallback, FailureCallback)} method.</p>
     *
     * @param onResult   a {@link Callback} that will be called with the push notifications state.
     * @param onFailure  a {@link FailureCallback} that will be called in case of an error while fetching the
     *                   push notifications state.
     */
    public static void arePushNotificationsEnabled(final Callback<Boolean> onResult, final FailureCallback onFailure) {

        // Each call builds a fresh fetcher and this class keeps no state. The result arrives
        // through the callbacks, not as a return value.
        new PushStatusFetcher().fetch(onResult, onFailure);
    }


    /**
     * Enables or disables push notifications for the user.
     *
     * @param status         set to true to enable push notifications, set to false to disable push notifications
     * @param onSuccess      a {@link CompletionCallback} that will be called in case of successful push
     *                       notification state change
     * @param onFailure      a {@link FailureCallback} that will be called in case of an error while changing
     *                       push notification state
     *
     */
    public static void setPushNotificationsEnabled(boolean status, CompletionCallback onSuccess, FailureCallback onFailure) {
        // false disables push. The outcome is reported through onSuccess or onFailure.
        new NotificationPushToggler().setEnabled(status, onSuccess, onFailure);
    }

    /**
     * Registers the current device for push notifications.
     *
     * @see OnTokenReceivedListener
     */
    public static void registerDevice() {

        // Takes no callbacks. Token events go to the listener given to setOnTokenReceivedListener.
        new DeviceRegistrar().register();
    }

    /**
     * Sets the listener for device token events.
     *
     * @param listener The listener to be invoked when a device token was received.
     *
     * @see OnTokenReceivedListener
     */
    public static void setOnTokenReceivedListener(OnTokenReceivedListener listener) {

        // All three listener setters call the same register method. The overload is picked at
        // compile time from each setter's declared listener type, so changing a parameter type
        // changes which overload runs.
        new NotificationListenerRegistrar().register(listener);
    }

    /**
     * Sets the listener for clicks on push notifications.
     *
     * @param listener The listener to be invoked when notification was clicked.
     */
    public static void setOnNotificationClickedListener(final OnNotificationClickedListener listener) {

        // Resolves to the OnNotificationClickedListener overload of register.
        new NotificationListenerRegistrar().register(listener);
    }

    /**
     * Sets the listener for received push notifications.
     *
     * @param listener The listener to be invoked when a notification was received.
     *
     * @see OnNotificationReceivedListener
     */
    public static void setOnNotificationReceivedListener(final OnNotificationReceivedListener listener) {

        // Resolves to the OnNotificationReceivedListener overload of register.
        new NotificationListenerRegistrar().register(listener);
    }

    /**
     * Provides a page of the notifications of the current user, according to the query.
     *
     * @param query      a {@link PagingQuery} of {@link NotificationsQuery} describing which notifications to fetch.
     * @param onResult   a {@link Callback} that will be called with a {@link PagingResult} containing
     *                   list of notifications
     * @param onFailure  a {@link FailureCallback} that will be called in case of an error while fetching the data.
     */
    public static void get(final PagingQuery<NotificationsQuery> query, final Callback<PagingResult<Notification>> onResult, final FailureCallback onFailure) {

        // The query wraps a NotificationsQuery with paging parameters, and the page comes back as
        // a PagingResult.
        new NotificationPagingUseCase().getPage(query, onResult, onFailure);
    }

    /**
     * Provides the count of the notifications of the current user, according to the query.
     *
     * @param query      a {@link NotificationsQuery} describing which notifications to count.
     * @param onResult   a {@link Callback} that will be called with count of the user notifications
     * @param onFailure  a {@link FailureCallback} that will be called in case of an error while fetching count of the user notifications.
     */
    public static void getCount(final NotificationsQuery query, final Callback<Integer> onResult, final FailureCallback onFailure) {

        // Unlike get, this takes a bare NotificationsQuery without paging, and the count arrives
        // as an Integer.
        new NotificationCountUseCase().count(query, onResult, onFailure);
    }

    /**
     * Sends push notification.
     *
     * @param notification content of the push notification
     * @param target             target where to send notification
     * @param onSuccess          a {@link CompletionCallback} that will be called in case of successful sending
     * @param onFailure          a {@link FailureCallback} that will be called in case of an error while sending notification
     */
    public static void send(final NotificationContent notification, final SendNotificationTarget target, final CompletionCallback onSuccess, final FailureCallback onFailure) {

        // The public content is converted by NotificationContentMapper on the caller's thread
        // before the sender runs, and the sender takes the target first.
        new NotificationSender().send(target, NotificationContentMapper.toModel(notification), onSuccess, onFailure);
    }

    /**
     * Sets the given status on the notifications with the given ids.
     *
     * @param status     new notification status
     * @param ids        identifiers of the notifications to update
     * @param onSuccess  a {@link CompletionCallback} that will be called in case of successful setting of
     *                   the notification status
     * @param onFailure  a {@link FailureCallback} that will be called in case of an error occurred during
     *                   setting the new notification status
     */
    public static void setStatus(final String status, final List<String> ids, final CompletionCallback onSuccess, final FailureCallback onFailure) {

        // The use case takes ids before status, the reverse of this method's own parameter order.
        new NotificationStatusUseCase().updateStatus(ids, status, onSuccess, onFailure);
    }

}
