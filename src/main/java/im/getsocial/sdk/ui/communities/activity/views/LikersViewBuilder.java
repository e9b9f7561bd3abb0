/*
 * Builds the likers screen for one activity. Each createViewProvider call makes a new
 * ReactionsDataSource, LikersScreen and CommentLikeListView, so each screen gets its own cursor
 * and user list.
 */
package im.getsocial.sdk.ui.communities.activity.views;

import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.ui.communities.AbstractActivitiesViewBuilder;
import im.getsocial.sdk.ui.communities.activity.data.ActivityCache;
import im.getsocial.sdk.ui.internal.window.ScreenState.ViewProvider;

public class LikersViewBuilder extends AbstractActivitiesViewBuilder {

    public final GetSocialActivity activity;
    public final ActivityCache<String, GetSocialActivity> cache;

    public LikersViewBuilder(final GetSocialActivity activity, final ActivityCache<String, GetSocialActivity> cache) {
        this.activity = activity;
        this.cache = cache;
    }

    /**
     * Static factory equivalent to calling the constructor.
     */
    public static LikersViewBuilder create(final GetSocialActivity activity, final ActivityCache<String, GetSocialActivity> cache) {
        return new LikersViewBuilder(activity, cache);
    }

    @Override
    public final ViewProvider createViewProvider() {
        // The cache is handed to the data source so it can remove the activity when the server
        // reports it not found.
        final LikersContract.DataSource dataSource = new ReactionsDataSource(activity, cache);
        final LikersScreen likersScreen = new LikersScreen();

        return new CommentLikeListView(likersScreen, dataSource, activity);
    }
}
