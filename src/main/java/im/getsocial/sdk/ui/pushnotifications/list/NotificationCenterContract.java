/*
 * Declares the two halves of the notification center. Presenter lists the actions the list can ask
 * for. Controller is a window screen that is injected on construction and bridges the window's
 * FrameLayout createView to a ViewGroup one. It starts loading once its views are made and tears
 * down when the window dismisses it. Subclasses supply the view building and the methods that
 * change the list.
 */
package im.getsocial.sdk.ui.pushnotifications.list;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.language.LocalizationProvider;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationButton;
import im.getsocial.sdk.ui.internal.UiContext;
import im.getsocial.sdk.ui.internal.window.ContentContract;

import java.util.List;

/**
 * The notification center's presenter and list screen. Both talk to the window's record of the screen,
 * NotificationCenterCallbacks, which hands the list's events to the presenter and its results to the list.
 */
public final class NotificationCenterContract {

    public abstract static class Presenter {
        /**
         * Set by the NotificationCenterCallbacks constructor; null before that.
         */
        public NotificationCenterCallbacks view;

        public NotificationCenterCallbacks getView() {
            return view;
        }

        public abstract void loadFirstPage();

        public abstract void loadNextPage();

        public abstract void onItemClick(Notification notification);

        public abstract void onButtonClick(NotificationButton button, Notification notification);

        public abstract void onRemoveAll(List<Notification> notifications);

        public abstract void onMarkAllAsRead(List<Notification> notifications);

        public abstract void onMarkAsRead(Notification notification);

        public abstract void onMarkUnread(Notification notification);

        public abstract void onRefresh();

        public abstract void onRemove(Notification notification);
    }

    /**
     * The screen in the window. Its views are made by createView; once they are, the first page loads.
     */
    public abstract static class Controller extends ContentContract.ContentView {
        @Inject
        public UiContext uiContext;

        @Inject
        public LocalizationProvider core;

        public NotificationCenterCallbacks delegate;

        public Controller() {
            // Called in the base constructor, so injection runs before the body of any subclass
            // constructor.
            EventBus.inject(this);
        }

        public NotificationCenterCallbacks getDelegate() {
            return delegate;
        }

        public final Context getContext() {
            // The activity from the UI context, which can differ from the window's context that
            // getDialogBuilder uses.
            return uiContext.getActivity();
        }

        public final AlertDialog.Builder getDialogBuilder() {
            return new AlertDialog.Builder(window.getContext());
        }

        @Override
        public final View createView(FrameLayout parent) {
            // The cast makes the ViewGroup overload the chosen one. Without it the call would
            // resolve to this same method and recurse without end.
            return createView((ViewGroup) parent);
        }

        @Override
        public final void initViews() {
            // Needs the delegate linked first, which the NotificationCenterCallbacks constructor
            // does.
            delegate.onViewsMade();
        }

        @Override
        public final void onDismissed() {
            // final, so subclasses put their teardown in onDestroyView.
            onDestroyView();
        }

        public abstract View createView(ViewGroup parent);

        public abstract void onDestroyView();

        /**
         * The list's loading rows are done once a page came.
         */
        public abstract void scheduleScrollRestore();

        public abstract void replaceNotifications(List<Notification> notifications);

        public abstract void addNotifications(List<Notification> notifications);

        public abstract void clearNotifications();

        public abstract void updateNotification(Notification notification);

        public abstract void removeNotification(String id);

        public abstract void updateStatus(String id, String status);

        public abstract void setNotifications(List<Notification> notifications);
    }
}
