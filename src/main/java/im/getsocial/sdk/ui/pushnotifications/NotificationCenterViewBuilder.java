/*
 * Builds the notification center screen from a query fixed at construction and an optional click
 * listener. Each createViewProvider call pairs a fresh presenter, given the current query and
 * listener, with a fresh list controller. A listener set after that call does not reach providers
 * already made.
 */
package im.getsocial.sdk.ui.pushnotifications;

import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationContext;
import im.getsocial.sdk.notifications.NotificationsQuery;
import im.getsocial.sdk.ui.ViewBuilder;
import im.getsocial.sdk.ui.pushnotifications.list.NotificationCenterCallbacks;
import im.getsocial.sdk.ui.pushnotifications.list.NotificationCenterPresenter;
import im.getsocial.sdk.ui.pushnotifications.list.NotificationListController;
import im.getsocial.sdk.ui.internal.window.ScreenState;

public class NotificationCenterViewBuilder extends ViewBuilder {

    public final NotificationsQuery query;
    /**
     * Left null, the presenter handles item and button clicks itself. When set, those clicks are
     * forwarded here instead.
     */
    public NotificationClickListener listener;

    @Override
    public final ScreenState.ViewProvider createViewProvider() {
        NotificationCenterPresenter presenter = new NotificationCenterPresenter(query, listener);
        NotificationListController controller = new NotificationListController();
        return new NotificationCenterCallbacks(controller, presenter);
    }

    public interface NotificationClickListener {
        /**
         * The context carries the tapped button's id, or null when the row itself was tapped.
         */
        void onNotificationClicked(Notification notification, NotificationContext context);
    }

    /**
     * Creates a builder for the notification center that lists the notifications matching the given query.
     *
     * @param notificationsQuery query selecting the notifications to show
     * @return an instance of {@link NotificationCenterViewBuilder}
     */
    public static NotificationCenterViewBuilder create(NotificationsQuery notificationsQuery) {
        return new NotificationCenterViewBuilder(notificationsQuery);
    }

    public NotificationCenterViewBuilder(NotificationsQuery notificationsQuery) {
        query = notificationsQuery;
    }

    /**
     * Returns this so calls can be chained after create.
     */
    public NotificationCenterViewBuilder setNotificationClickListener(NotificationClickListener listener) {
        this.listener = listener;
        return this;
    }

}
