/*
 * ArrayAdapter for lists of activities. Each row is an ActivityContainerView bound to its
 * activity, with a listener that forwards clicks to a CommentsAdapterListener together with that
 * activity. While a placeholder view is set it replaces the whole list as a single item:
 * setPlaceholderView installs it and the next notifyDataSetChanged through this adapter clears it.
 * The entity type and allowOwnActions decide whether a row's more button shows.
 */
package im.getsocial.sdk.ui.communities.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.Mention;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.ui.internal.views.ActivityContainerView;
import im.getsocial.sdk.ui.internal.views.PlaceholderView;

import java.util.List;

public class BaseCommentsAdapter extends ArrayAdapter<GetSocialActivity> {

    public final CommentsAdapterListener listener;
    /**
     * Only GROUP changes behaviour: there, allowOwnActions false hides the more button on the
     * current user's own items.
     */
    public CommunitiesEntityType entityType;
    public boolean allowOwnActions;
    public PlaceholderView placeholderView;

    public BaseCommentsAdapter(final Context context, final List<GetSocialActivity> activities, final CommentsAdapterListener listener) {
        // The resource id is 0 because getView builds rows itself rather than inflating a layout.
        super(context, 0, activities);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // while a placeholder is set, it is the only item shown
        if (null == placeholderView) {
            return super.getCount();
        }
        return 1;
    }

    /**
     * Lets subclasses customize a bound activity view.
     */
    public void onBindView(final ActivityContainerView container, final GetSocialActivity activity) {
    }

    @Override
    public View getView(final int position, final View recycledView, final ViewGroup parent) {

        if (null != placeholderView) {
            // The same placeholder is returned for every position, matching the count of 1 from
            // getCount.
            return placeholderView;
        }
        ActivityContainerView container;
        // Only a recycled ActivityContainerView is reused; any other recycled view, such as a
        // placeholder, gets a new container instead.
        if (recycledView instanceof ActivityContainerView) {
            container = (ActivityContainerView) recycledView;
        } else {
            container = new ActivityContainerView(getContext());
        }

        final GetSocialActivity activity = getItem(position);
        container.bind(activity);
        if (CommunitiesEntityType.GROUP == entityType) {
            // Example: in a group with allowOwnActions false, a comment whose author id equals the
            // current user's id hides the more button, and every other comment shows it.
            if (!allowOwnActions && activity.getAuthor().getId().equals(GetSocial.getCurrentUser().getId())) {
                container.setMoreVisible(false);
            } else {
                container.setMoreVisible(true);
            }
        } else {
            container.setMoreVisible(true);
        }
        // A new listener is made on each bind and captures this position and activity, so a reused
        // container reports clicks for its current item.
        container.setEventListener(new ActivityItemListener(position, activity));
        onBindView(container, activity);
        return container;
    }

    @Override
    public void notifyDataSetChanged() {
        // Any data change drops the placeholder so the real items show again.
        placeholderView = null;
        super.notifyDataSetChanged();
    }

    public final void setAllowOwnActions(final boolean allowOwnActions) {
        this.allowOwnActions = allowOwnActions;
    }

    public final void setEntityType(final CommunitiesEntityType entityType) {
        this.entityType = entityType;
    }

    public final void setPlaceholderView(final PlaceholderView placeholderView) {
        this.placeholderView = placeholderView;
        // Calls the superclass directly, because this class's notifyDataSetChanged would clear the
        // placeholder just set.
        super.notifyDataSetChanged();
    }

    /**
     * All methods are empty defaults, so a caller overrides only the events it needs.
     */
    public static class CommentsAdapterListener {
        public void onHashtagClick(final String hashtag) {
        }

        public void onMentionClick(final Mention mention) {
        }

        public void onUserClick(final User user) {
        }

        public void onActivityShare(final GetSocialActivity activity) {
        }

        public void onActivityLike(final GetSocialActivity activity) {
        }

        public void onActivityClick(final GetSocialActivity activity) {
        }

        public void onActivityComment(final GetSocialActivity activity) {
        }

        public void onActivityMenuClick(final GetSocialActivity activity) {
        }

        public void onActivityDelete(final GetSocialActivity activity) {
        }

        public void onActivityEdit(final GetSocialActivity activity) {
        }
    }

    public class ActivityItemListener extends ActivityContainerView.OnActivityEventListener {
        public final int position;
        public final GetSocialActivity activity;

        public ActivityItemListener(final int position, final GetSocialActivity activity) {
            this.position = position;
            this.activity = activity;
        }

        @Override
        public final void onHashtagClick(final String text) {
            listener.onHashtagClick(text);
        }

        @Override
        public final void onMentionClick(final Mention mention) {
            listener.onMentionClick(mention);
        }

        @Override
        public final void onAvatarClick() {
            listener.onUserClick(activity.getAuthor());
        }

        @Override
        public final void onLikeClick() {
            listener.onActivityLike(activity);
        }

        @Override
        public final void onTextClick() {
            listener.onActivityClick(activity);
        }

        @Override
        public final void onCommentsClick() {
            listener.onActivityComment(activity);
        }

        public final void onShareClicked() {
            listener.onActivityShare(activity);
        }

        @Override
        public final void onMoreClick() {
            listener.onActivityMenuClick(activity);
        }

        public final void onDeleteClicked() {
            listener.onActivityDelete(activity);
        }

        public final void onEditClicked() {
            listener.onActivityEdit(activity);
        }
    }
}
