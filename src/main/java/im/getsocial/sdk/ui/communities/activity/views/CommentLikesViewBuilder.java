/*
 * Builds the view that lists who liked a comment: it keeps the comment and a cache of like
 * activities keyed by string, and on request wraps both in a reactions data source that feeds a
 * likers screen inside a comment-likes view.
 */
package im.getsocial.sdk.ui.communities.activity.views;

import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.ui.communities.AbstractActivitiesViewBuilder;
import im.getsocial.sdk.ui.communities.activity.data.ActivityCache;
import im.getsocial.sdk.ui.internal.window.ScreenState;

public class CommentLikesViewBuilder extends AbstractActivitiesViewBuilder<CommentLikesViewBuilder> {

    public final ActivityCache<String, GetSocialActivity> likeSource;
    public final GetSocialActivity activity;

    /**
     * Takes the comment whose likes are listed and stores it as activity.
     */
    public CommentLikesViewBuilder(GetSocialActivity comment, ActivityCache<String, GetSocialActivity> likeSource) {
        this.activity = comment;
        this.likeSource = likeSource;
    }

    /**
     * Static factory that behaves like the constructor and returns a new builder on each call.
     */
    public static CommentLikesViewBuilder create(GetSocialActivity activity, ActivityCache<String, GetSocialActivity> likeSource) {
        return new CommentLikesViewBuilder(activity, likeSource);
    }

    @Override
    public final ScreenState.ViewProvider createViewProvider() {
        // Each call builds a new data source and likers screen, so views from one builder share
        // only the comment and likeSource.
        ReactionsDataSource dataSource = new ReactionsDataSource(activity, likeSource);
        LikersScreen likersScreen = new LikersScreen();
        // The comment is also given to the view directly, not only through the data source.
        return new CommentLikesView(likersScreen, dataSource, activity);
    }

}
