/*
 * Shows the notification list and turns user input into calls on the NotificationCenterCallbacks
 * returned by getPresenter. The notifications list is shared with NotificationListAdapter, and
 * every method that changes it calls adapter.notifyDataSetChanged so the ListView redraws.
 * setNotifications and removeNotification then put in a placeholder when the list is empty. Row
 * taps, row menus, the header menu and the pull-to-refresh and load-more overscroll views all end
 * in delegate calls. createView must run before any method that uses listView or header, which
 * stay null until then.
 */
package im.getsocial.sdk.ui.pushnotifications.list;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import im.getsocial.sdk.internal.language.localization.Localization;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationButton;
import im.getsocial.sdk.ui.R;
import im.getsocial.sdk.ui.internal.views.OverscrollView;
import im.getsocial.sdk.ui.internal.views.OverscrollingListView;
import im.getsocial.sdk.ui.internal.views.PlaceholderView;
import im.getsocial.sdk.ui.internal.views.SectionHeaderView;

import java.util.ArrayList;
import java.util.List;

public class NotificationListController extends NotificationCenterContract.Controller implements SectionHeaderView.EventDelegate, NotificationListAdapter.AdapterCallbacks {
    /**
     * The adapter reads this same list instance, so each change here must be followed by
     * adapter.notifyDataSetChanged.
     */
    public final List<Notification> notifications = new ArrayList<>();

    public OverscrollingListView listView;
    public SectionHeaderView header;

    public final NotificationListAdapter adapter;

    public final NotificationCenterCallbacks getPresenter() {
        return (NotificationCenterCallbacks) super.getDelegate();

    }

    public NotificationListController() {
        adapter = new NotificationListAdapter(getContext(), this, notifications);
    }

    @Override
    public View createView(ViewGroup parent) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.contentview_notificationcenter, parent);
        listView = new OverscrollingListView(getContext(),
                new RefreshOverscrollView(getContext()),
                new LoadMoreOverscrollView(getContext()));

        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setDivider(null);

        header = new SectionHeaderView(getContext());
        header.setTitle(core.currentLanguage().headerTitle, true);
        header.setEventDelegate(this);

        // Added as a list header view, so it scrolls together with the rows.
        listView.addHeaderView(header);

        ((FrameLayout) contentView.findViewById(R.id.container_notifications)).addView(listView);

        return contentView;
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void scheduleScrollRestore() {
        // Posted so that finishLoading runs on the view's thread after the work already queued
        // there.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.finishLoading();
            }
        });
    }

    @Override
    public void onItemClick(int i) {
        Notification notification = notifications.get(i);
        // Position indexes the shared list directly, because the adapter binds rows by the same
        // index.
        getPresenter().onItemClick(i, notification);
    }

    /**
     * startIndex here is the button count passed in as size, not the menu's start offset. With two
     * or more buttons, menu item "which" maps to buttons.get(which + 2), since the first two
     * buttons are not in the menu; otherwise it maps to buttons.get(which).
     */
    private void onMenuOptionSelected(int startIndex, List<NotificationButton> buttons, int position,
                                      List<String> options, boolean consumed, boolean read,
                                      Notification notification, DialogInterface dialogInterface, int which) {
        // Take a friend request with one extra button X: buttons are consume, ignore, X, so size
        // is 3 and offset is 2. Options are X, mark and delete. which 0 picks buttons.get(2),
        // which 1 is the mark entry and which 2 deletes.
        int offset = startIndex >= 2 ? 2 : 0;
        if (which < startIndex - offset) {
            onButtonClick(buttons.get(which + offset), position);
        } else if (which == options.size() - 2 && !consumed) {
            if (read) {
                getPresenter().onMarkUnread(notification);
            } else {
                getPresenter().onMarkAsRead(notification);
            }
        } else {
            getPresenter().onRemove(notification);
        }
    }

    @Override
    public void onButtonClick(NotificationButton notificationButton, int position) {
        Notification notification = notifications.get(position);
        getPresenter().onButtonClick(position, notificationButton, notification);
    }

    @Override
    public void onMenuClick(int position) {
        final Notification notification = notifications.get(position);

        final int index = notifications.indexOf(notification);
        // Status is compared ignoring case. A row can be neither read nor consumed, for example
        // when it is unread or ignored.
        final boolean read = "read".equalsIgnoreCase(notification.getStatus());
        final boolean consumed = "consumed".equalsIgnoreCase(notification.getStatus());

        final List<String> options = new ArrayList<>();
        final List<NotificationButton> actionButtons = notification.getActionButtons();
        final List<NotificationButton> buttons = new ArrayList<>();

        // For friend requests, the server's consume and ignore buttons are replaced by localized
        // ones. Each is added at index 0, so consume ends up first and ignore second, ahead of the
        // remaining buttons.
        if (notification.getAction().getType().equalsIgnoreCase("add_friend")) {

            for (NotificationButton button : actionButtons) {
                if (!button.getId().equalsIgnoreCase("consume") && !button.getId().equalsIgnoreCase("ignore")) {
                    buttons.add(button);
                }
            }

            buttons.add(0, NotificationButton.create(core.currentLanguage().ignoreLabel, "ignore"));
            buttons.add(0, NotificationButton.create(core.currentLanguage().consumeLabel, "consume"));
        } else {
            buttons.addAll(actionButtons);
        }

        // With two or more buttons, the first two are left out of the menu
        int startIndex = buttons.size() >= 2 ? 2 : 0;
        // Captured as final for the dialog handler, where it becomes the startIndex of
        // onMenuOptionSelected.
        final int size = buttons.size();

        for (int i = startIndex; i < size; i++) {
            NotificationButton button = buttons.get(i);
            options.add(button.getTitle());
        }

        final Localization strings = core.currentLanguage();

        String markStatusLabel = read ? strings.markUnreadLabel : strings.markReadLabel;

        // Consumed rows get no mark entry, so the delete entry follows the buttons directly.
        if (!consumed) {
            options.add(markStatusLabel);
        }

        options.add(core.currentLanguage().deleteLabel);

        // The handler uses the notification, buttons, options and index captured when the menu
        // opened.
        getDialogBuilder()
                .setItems(options.toArray(new CharSequence[options.size()]),
                        (dialogInterface, which) -> onMenuOptionSelected(size, buttons, index, options, consumed, read, notification, dialogInterface, which))
                .setNegativeButton(core.currentLanguage().cancelLabel, (dialogInterface, which) -> dialogInterface.dismiss())
                .show();
    }

    private void onHeaderMenuSelected(DialogInterface dialogInterface, int which) {
        // Index 0 is mark all read, the first label added in onHeaderMenuClick, and any other
        // index means remove all. The live list is passed, so the delegate gets every notification
        // currently shown.
        if (which == 0) {
            getPresenter().onMarkAllAsRead(notifications);
        } else {
            getPresenter().onRemoveAll(notifications);
        }
    }

    @Override
    public void onHeaderClick() {
        listView.scrollToPosition(0);
    }

    @Override
    public void onHeaderMenuClick() {
        List<String> items = new ArrayList<>();
        items.add(core.currentLanguage().markAllReadLabel);
        items.add(core.currentLanguage().removeAllLabel);

        getDialogBuilder()
                .setItems(items.toArray(new CharSequence[0]), (dialogInterface, which) -> onHeaderMenuSelected(dialogInterface, which))
                .setNegativeButton(core.currentLanguage().cancelLabel, (dialogInterface, which) -> dialogInterface.dismiss())
                .show();
    }

    @Override
    public void replaceNotifications(List<Notification> notifications) {
        // Unlike setNotifications, this makes no empty-list check, so no placeholder appears.
        // notifyDataSetChanged also drops any existing placeholder.
        this.notifications.clear();
        this.notifications.addAll(notifications);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void addNotifications(List<Notification> notifications) {
        // Even an empty list still notifies the adapter, which removes any placeholder.
        this.notifications.addAll(notifications);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearNotifications() {
        // Leaves an empty list without a placeholder, because updateEmptyState is not called.
        notifications.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateNotification(Notification notification) {
        // Matched by id ignoring case; an id not in the list is ignored.
        int index = indexOfNotification(notification.getId());

        if (index != -1) {
            notifications.set(index, notification);
            adapter.notifyDataSetChanged();
        }

    }

    private int indexOfNotification(String id) {
        // Returns the index of the first id that matches ignoring case, or -1 when none does.
        for (int i = 0; i < notifications.size(); i++) {
            if (notifications.get(i).getId().equalsIgnoreCase(id)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void removeNotification(String id) {
        int index = indexOfNotification(id);

        if (index != -1) {
            notifications.remove(index);

            adapter.notifyDataSetChanged();
        }

        // Runs even when the id was not found, so the placeholder and header follow whatever the
        // list now holds.
        updateEmptyState();
    }

    private void updateEmptyState() {
        if (notifications.isEmpty()) {
            PlaceholderView view = new PlaceholderView(getContext());
            view.setTexts(core.currentLanguage().placeholderTitle, null, null);
            // Sized to the list's current height so it fills the visible area. A list that has not
            // been laid out yet reports a height of zero.
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listView.getHeight()));
            adapter.setPlaceholder(view);
            // INVISIBLE hides the header but keeps its space in the layout.
            header.setVisibility(View.INVISIBLE);
        } else {
            // The placeholder is not removed here; that happens on the adapter's next
            // notifyDataSetChanged.
            header.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateStatus(String id, String status) {
        Notification notification = null;

        for (int i = 0; i < notifications.size(); i++) {
            if (notifications.get(i).getId().equalsIgnoreCase(id)) {
                notification = notifications.get(i);
                break;
            }
        }

        // Both lookups return the first match ignoring case, so whenever notification is non-null,
        // index points at it.
        int index = indexOfNotification(id);

        if (notification != null) {
            // Consumed friend requests stay in the list
            if (status.equalsIgnoreCase("consumed")) {
                if (!"add_friend".equalsIgnoreCase(notification.getAction().getType())) {
                    notifications.remove(index);
                    adapter.notifyDataSetChanged();
                }
            } else if (status.equalsIgnoreCase("ignored")) {
                notifications.remove(index);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setNotifications(List<Notification> notifications) {
        this.notifications.clear();
        this.notifications.addAll(notifications);
        adapter.notifyDataSetChanged();

        // Runs after the notify, so a placeholder set for an empty result is not cleared again by
        // that notify.
        updateEmptyState();
    }

    public class RefreshOverscrollView extends OverscrollView {
        public RefreshOverscrollView(Context context) {
            // On refresh, the delegate gets the first row's id, or null when the list is empty.
            super(
                    context,
                    core.currentLanguage().pullToRefreshLabel,
                    core.currentLanguage().refreshingLabel,
                    () -> getPresenter().refresh(notifications.isEmpty() ? null : notifications.get(0).getId()));

            setGravity(Gravity.BOTTOM);
        }
    }

    public class LoadMoreOverscrollView extends OverscrollView {
        public LoadMoreOverscrollView(Context context) {
            super(
                    context,
                    core.currentLanguage().loadMoreLabel,
                    core.currentLanguage().loadingLabel,
                    () -> {
                        // Load more does nothing on an empty list; otherwise it passes the last
                        // row's id.
                        if (!notifications.isEmpty()) {
                            getPresenter().loadMore(notifications.get(notifications.size() - 1).getId());
                        }
                    });
        }
    }
}
