/*
 * Pairs an abstract view for screens that list activities with a presenter that drives it. The
 * view receives activity lists, tag and user suggestions, errors and changes to the loading state.
 * The presenter exposes the post target, the activity cache and the tag and user searches. Its
 * view stays null until setView is called.
 */
package im.getsocial.sdk.ui.communities.common;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.ui.communities.activity.data.ActivityCache;
import im.getsocial.sdk.ui.communities.activity.users.ReactionItem;
import im.getsocial.sdk.ui.communities.tagsuggestions.HashtagPatterns;

import java.util.List;

/**
 * The view and presenter of a screen that lists activities: a feed or the comments of one activity.
 */
public final class Base {

    public abstract static class View {
        public abstract void showActivities(List<GetSocialActivity> activities);

        public abstract void showTagSuggestions(List<HashtagPatterns> tags);

        public abstract void showUserSuggestions(List<ReactionItem> users);

        public abstract void showError(GetSocialError error);

        public abstract void hideLoading();

        public abstract void showActivityReported();
    }

    public abstract static class Presenter<P extends View> {
        public P view;

        public final P getView() {
            return view;
        }

        /**
         * No check is made: a later call replaces the current view, and null is accepted.
         */
        public final void setView(P view) {
            this.view = view;
        }

        public abstract PostActivityTarget getTarget();

        public abstract ActivityCache<String, GetSocialActivity> getActivityCache();

        public abstract void addDefaultSuggestions();

        public abstract void searchTags(String query);

        public abstract void searchUsers(String query);
    }
}
