/*
 * Handles a tapped notification for the current user. When the SDK is initialized, it first marks
 * the notification read through storage, then processes it whether marking succeeds or fails.
 * Before initialization, it processes the notification at most once, guarded by the notification's
 * processed flag, and keeps it as pending in the repository. Processing skips notifications that
 * were already sent or have expired, and posts the click to the thread poster. There, depending on
 * a config flag, either the developer's listener or the built-in ActionExecutor handles it.
 */
package im.getsocial.sdk.notifications.usecases;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.actions.internal.execution.ActionExecutor;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.core.ConfigKey;
import im.getsocial.sdk.internal.core.ConfigReader;
import im.getsocial.sdk.internal.core.InitStateHolder;
import im.getsocial.sdk.internal.core.ThreadPoster;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.core.storage.LocalStorage;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationContext;
import im.getsocial.sdk.notifications.OnNotificationClickedListener;
import im.getsocial.sdk.notifications.internal.model.ReceivedNotification;
import im.getsocial.sdk.notifications.internal.repository.NotificationRepository;

import java.util.Collections;

public final class NotificationClickHandler extends BaseTask {

    public static final Logger logger = LoggerFactory.getLogger(NotificationClickHandler.class);

    @Inject public LocalStorage userStorage;
    @Inject public NotificationRepository repository;
    @Inject public ConfigReader config;
    @Inject public ThreadPoster poster;
    @Inject public InitStateHolder initState;

    public NotificationClickHandler() {
        // EventBus injection in the constructor fills the fields, so they are set before any click
        // is handled.
        EventBus.inject(this);
    }

    public final void onNotificationClicked(final ReceivedNotification notification) {

        // Compares against the user id stored under "user_id". On a mismatch the notification is
        // neither marked read nor processed.
        if (!notification.isForUser(userStorage.getString("user_id"))) {
            logger.error("Notification received for another user, won't process.");
            return;
        }

        if (initState.isInitialized()) {
            execute(
                    () -> markAsRead(notification),
                    () -> onMarkedAsRead(notification),
                    failure -> onMarkAsReadFailed(notification, failure));
        } else {
            // Because markProcessed runs after processing, a second click before initialization
            // does not invoke the listener again, though storePending still runs each time.
            if (!notification.isProcessed()) {
                processNotification(notification);
                notification.markProcessed();
            }
            // Keep the notification until initialization is done
            repository.storePending(notification);
        }
    }

    private void onMarkedAsRead(final ReceivedNotification notification) {
        processNotification(notification);
    }

    private void processNotification(final ReceivedNotification notification) {
        if (notification.isAlreadySent() || notification.isExpired()) {
            logger.warn("Won't notify listeners, notification state: alreadySent = " + notification.isAlreadySent() + ", expired = " + notification.isExpired());
            return;
        }

        // Defaults to false, so without this config key clicks go to the built-in action executor.
        final boolean enabled = config.getBoolean(ConfigKey.AndroidKeys.customListener, false);

        poster.post(() -> invokeClickListener(notification, enabled));
    }

    private void invokeClickListener(final ReceivedNotification notification, final boolean developerListenerEnabled) {
        final Notification notificationObject = notification.getNotification();
        logger.debug("Invoke click listener with notification %s", notificationObject);
        if (developerListenerEnabled) {
            logger.warn(ConfigKey.AndroidKeys.customListener + " is set, invoke developer listener");
            final OnNotificationClickedListener notificationClickedListener = repository.getClickListener();
            if (notificationClickedListener == null) {
                // The notification is kept in the repository so it can be handled once a click
                // listener is registered.
                repository.saveForLater(notificationObject);
                logger.warn("Developer hasn't set any OnNotificationClickListener yet, save notification and process later");
            } else {
                // The context passed to the listener is created with null.
                final NotificationContext context = new NotificationContext(null);
                notificationClickedListener.onNotificationClicked(notificationObject, context);
            }
        } else {
            logger.warn("Clicked notification not handled by developer, process by GetSocial");
            final ActionExecutor executor = new ActionExecutor();
            executor.execute(notificationObject.getAction());
        }
    }

    private VoidResult markAsRead(final ReceivedNotification notification) {
        return getStorage().setNotificationsStatus(
                Collections.singletonList(notification.getNotification().getId()),
                "read");
    }

    /**
     * A failed read mark is only logged; the click is still processed so the tap takes effect.
     */
    private void onMarkAsReadFailed(final ReceivedNotification notification, final GetSocialError error) {
        logger.error("Failed to mark notification as read: " + error.getMessage());
        processNotification(notification);
    }
}
