/*
 * Links the list screen and the presenter in its constructor by pointing each of them at this
 * object. List actions go to the presenter one to one, with the row position dropped. Results go
 * from the presenter to the list, and full or extra pages also ask the list to restore its scroll.
 * Errors become a short toast in the list's context.
 */
package im.getsocial.sdk.ui.pushnotifications.list;

import android.widget.Toast;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationButton;
import im.getsocial.sdk.ui.internal.window.ScreenState;

import java.util.List;

/**
 * The notification center in the window: the list's taps go to the presenter, and the pages and status changes
 * that the presenter gets from the server go to the list.
 */
public final class NotificationCenterCallbacks extends ScreenState.ViewProvider {
    public final NotificationListController controller;
    public final NotificationCenterPresenter center;

    public NotificationCenterCallbacks(NotificationListController controller, NotificationCenterPresenter center) {
        this.controller = controller;
        this.center = center;
        // The pair must be built through this constructor before the window shows the controller,
        // since the controller's initViews calls its delegate.
        controller.delegate = this;
        center.view = this;
    }

    @Override
    public NotificationListController view() {
        return controller;
    }

    @Override
    public String header() {
        // Read on each call, so the title follows whichever language is current at that moment.
        return controller.core.currentLanguage().headerTitle;
    }

    @Override
    public String getSource() {
        return "notifications";
    }

    public void onViewsMade() {
        // Called from the controller's initViews, so the first page is requested only once the
        // list's views exist.
        center.loadFirstPage();
    }

    public void onItemClick(int position, Notification notification) {
        center.onItemClick(notification);
    }

    public void onButtonClick(int position, NotificationButton button, Notification notification) {
        center.onButtonClick(button, notification);
    }

    public void onRemove(Notification notification) {
        center.onRemove(notification);
    }

    public void onMarkAsRead(Notification notification) {
        center.onMarkAsRead(notification);
    }

    public void onMarkUnread(Notification notification) {
        center.onMarkUnread(notification);
    }

    public void onMarkAllAsRead(List<Notification> notifications) {
        center.onMarkAllAsRead(notifications);
    }

    public void onRemoveAll(List<Notification> notifications) {
        center.onRemoveAll(notifications);
    }

    /**
     * The id passed in here, and lastId in loadMore, go no further: the presenter calls take no
     * id.
     */
    public void refresh(String firstId) {
        center.onRefresh();
    }

    public void loadMore(String lastId) {
        center.loadNextPage();
    }

    public void setNotifications(List<Notification> notifications) {
        controller.setNotifications(notifications);
        // Only full and extra pages schedule this; replacing, clearing, updating and removing
        // items don't.
        controller.scheduleScrollRestore();
    }

    public void addNotifications(List<Notification> notifications) {
        controller.addNotifications(notifications);
        controller.scheduleScrollRestore();
    }

    public void replaceNotifications(List<Notification> notifications) {
        controller.replaceNotifications(notifications);
    }

    public void clearNotifications() {
        controller.clearNotifications();
    }

    public void updateNotification(Notification notification) {
        controller.updateNotification(notification);
    }

    public void removeNotification(String id) {
        controller.removeNotification(id);
    }

    public void showError(GetSocialError error) {
        // The context is the activity from the controller's UiContext, not the window's context.
        Toast.makeText(controller.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
