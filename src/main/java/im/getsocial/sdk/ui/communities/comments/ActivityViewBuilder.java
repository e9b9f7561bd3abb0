/*
 * Collects the arguments for the activity comments screen. When asked for a view provider, it
 * wires a new CommentsScreen and a new ActivityPresenter into an ActivityViewAdapter. Each
 * createViewProvider call builds a fresh presenter, which registers itself on the shared cache and
 * starts its own fetch of the activity.
 */
package im.getsocial.sdk.ui.communities.comments;

import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.ui.communities.AbstractActivitiesViewBuilder;
import im.getsocial.sdk.ui.communities.activity.data.ActivityCache;
import im.getsocial.sdk.ui.communities.activity.permissions.CommunityPermissions;
import im.getsocial.sdk.ui.internal.window.ScreenState;

public final class ActivityViewBuilder extends AbstractActivitiesViewBuilder<ActivityViewBuilder> {
    public final ActivityCache<String, GetSocialActivity> cache;
    public final GetSocialActivity activity;
    public final boolean organic;
    public final CommunitiesEntityType entityType;
    public final PostActivityTarget target;
    public final CommunityPermissions permissions;

    /**
     * Optional; stays null unless withExtra is called before createViewProvider, and is passed to
     * the adapter unchanged.
     */
    public String extra;

    public static ActivityViewBuilder create(PostActivityTarget target, GetSocialActivity activity, ActivityCache<String, GetSocialActivity> cache, CommunityPermissions permissions, CommunitiesEntityType entityType, boolean organic) {
        return new ActivityViewBuilder(target, activity,  cache, permissions, entityType, organic);
    }

    public ActivityViewBuilder(PostActivityTarget target, GetSocialActivity activity, ActivityCache<String, GetSocialActivity> cache, CommunityPermissions permissions, CommunitiesEntityType entityType, boolean organic) {
        this.target = target;
        this.activity = activity;
        this.cache = cache;
        this.organic = organic;
        this.entityType = entityType;
        this.permissions = permissions;
    }

    /**
     * Returns this so it can be chained after create; it must come before createViewProvider to
     * take effect.
     */
    public ActivityViewBuilder withExtra(String extra) {
        this.extra = extra;
        return this;
    }

    @Override
    public final ScreenState.ViewProvider createViewProvider() {
        // The presenter is built here rather than in the constructor, so its cache listener and
        // activity fetch start only when a view provider is requested.
        return new ActivityViewAdapter(
            new CommentsScreen(),
            new ActivityPresenter(target, activity, cache, permissions, entityType, organic),
            extra
        );
    }
}
