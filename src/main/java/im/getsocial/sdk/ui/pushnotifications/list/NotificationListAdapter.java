/*
 * Supplies rows for the notification list from a list of notifications, or one placeholder view
 * while one is set. Each row is a NotificationContainerView bound to one item. Its taps, button
 * presses and menu taps are reported to AdapterCallbacks with that row's position.
 */
package im.getsocial.sdk.ui.pushnotifications.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationButton;
import im.getsocial.sdk.ui.internal.views.NotificationContainerView;
import im.getsocial.sdk.ui.internal.views.PlaceholderView;

import java.util.List;

public class NotificationListAdapter extends ArrayAdapter<Notification> {

    public final AdapterCallbacks callbacks;
    /**
     * While non-null, the adapter shows exactly one row, this view, whatever the list holds.
     */
    public View placeholder;

    public class ItemEventDelegate implements NotificationContainerView.EventDelegate {

        public final int position;

        public ItemEventDelegate(int position) {
            this.position = position;
        }

        @Override
        public void onClick() {
            callbacks.onItemClick(position);
        }

        @Override
        public void onButtonClick(NotificationButton button) {
            callbacks.onButtonClick(button, position);
        }

        @Override
        public void onMenuClick() {
            callbacks.onMenuClick(position);
        }
    }

    public NotificationListAdapter(Context context, AdapterCallbacks callbacks, List<Notification> items) {
        super(context, 0, items);
        this.callbacks = callbacks;
    }

    @Override
    public int getCount() {
        // A set placeholder counts as one row even when the backing list is empty.
        return placeholder == null ? super.getCount() : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (placeholder != null) {
            return placeholder;
        }

        NotificationContainerView view;

        // Only a recycled NotificationContainerView is reused, so a recycled placeholder is never
        // rebound as a row.
        if (convertView instanceof NotificationContainerView) {
            view = (NotificationContainerView) convertView;
        } else {
            view = new NotificationContainerView(getContext());
        }

        view.setNotification(getItem(position));
        // Replaced on every bind, so a recycled view reports its new position rather than the one
        // it last showed.
        view.eventDelegate = new ItemEventDelegate(position);

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Any data change drops the placeholder, so it shows only until the list next changes.
        placeholder = null;
        super.notifyDataSetChanged();
    }

    public final void setPlaceholder(PlaceholderView view) {
        placeholder = view;
        // Calls the superclass directly, because this class's notifyDataSetChanged would clear the
        // placeholder just set.
        super.notifyDataSetChanged();
    }

    public interface AdapterCallbacks {
        void onItemClick(int i);
        void onButtonClick(NotificationButton button, int i);
        void onMenuClick(int i);
    }
}
