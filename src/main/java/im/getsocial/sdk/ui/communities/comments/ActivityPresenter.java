/*
 * Drives one activity's detail screen and its comment thread. The activity itself lives in a
 * shared keyed cache, and the comments live in the inherited list cache. The constructor registers
 * this presenter as the cache's listener for the activity, then starts a server fetch whose result
 * is written back with cache.update, and changes from there come back through onItemChanged.
 * Comments are fetched in pages of 15 using the stored cursor. Posting and liking go through
 * Communities calls whose errors pass through the not-found check first.
 */
package im.getsocial.sdk.ui.communities.comments;

import im.getsocial.sdk.Communities;
import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.ActivitiesQuery;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.ui.communities.activity.data.ActivityCache;
import im.getsocial.sdk.ui.communities.activity.permissions.CommunityPermissions;
import im.getsocial.sdk.ui.communities.activity.util.ActivityUtils;

import java.util.Collections;

public class ActivityPresenter extends CommentsContract.ActivityActions implements ActivityCache.ActivityCacheListener {
    public final ActivityCache<String, GetSocialActivity> cache;
    public GetSocialActivity activity;
    /**
     * Set once onActivityAdded has run; only then does a null cache item switch the view to the
     * empty state.
     */
    public boolean activityAdded;
    public CommunitiesEntityType entityType;
    public boolean organic;
    public final CommunityPermissions permissions;

    public ActivityPresenter(PostActivityTarget target, GetSocialActivity activity, ActivityCache<String, GetSocialActivity> cache, CommunityPermissions permissions, CommunitiesEntityType entityType, boolean organic) {
        super(target);
        this.permissions = permissions;
        this.entityType = entityType;
        this.organic = organic;
        this.activity = activity;
        this.cache = cache;

        // Registers before the fetch starts, so the copy that cache.update writes can reach
        // onItemChanged.
        this.cache.setListener(activity, this);
        loadActivity();
    }

    /**
     * Shows the cached value at once, once the presenter's view is set. The fetched copy arrives
     * later through the cache listener.
     */
    @Override
    public final void onMade() {
        onActivityLoaded(cache.getItem(activity.getId()));
    }

    @Override
    public final void updateActivity(final GetSocialActivity updatedActivity) {
        // Replaces the held activity without touching the cache or the view; the next like, query
        // or comment post uses this copy.
        activity = updatedActivity;
    }

    private void loadActivity() {
        // A successful fetch only writes to the cache. A not-found error drops the activity from
        // the cache and shows an action error, and any other error is ignored here.
        Communities.getActivity(activity.getId(), cache::update, error -> handleNotFound(error));
    }

    private void onPostError(final GetSocialError error) {
        getView().showPostError(error);
    }

    private void onActivityLoaded(final GetSocialActivity gsActivity) {
        loadActivity();
        // Goes to the inherited list cache, not the activity cache, so the given item appears at
        // the top of the comment list.
        activityCache.prependItems(Collections.singletonList(gsActivity));
        getView().showContent();
    }

    @Override
    public final void onActivityAdded(final GetSocialActivity activity) {
        super.onActivityUpdated(activity);

        // Marks that a later null item from the cache should show the empty state instead of being
        // ignored.
        this.activityAdded = true;

        cache.remove(activity);
    }

    @Override
    public final void onActivityUpdated(final GetSocialActivity activity) {
        // Writes a copy of the held activity, not of the argument, with its comment count lowered
        // by one.
        cache.update(ActivityUtils.withDecrementedComments(this.activity));

        super.onActivityUpdated(activity);
    }

    @Override
    public final void showComments() {
        getView().showComments(permissions, entityType, organic);
    }

    @Override
    public final void onItemChanged(final Object idx, final Object daoActivity) {
        final GetSocialActivity activity = (GetSocialActivity) daoActivity;
        // A null item means the activity is gone from the cache; the empty state is shown only
        // after onActivityAdded has run.
        if (activity == null) {
            if (activityAdded) {
                getView().showEmpty();
            }
        } else {
            this.activity = activity;
            getView().showActivity(activity);
        }
    }

    @Override
    public final void loadComments() {
        Communities.getActivities(activitiesQuery(), this::onCommentsLoaded, error -> onLoadError(error));
    }

    @Override
    public final GetSocialActivity currentActivity() {
        return activity;
    }

    @Override
    public final PagingQuery<ActivitiesQuery> activitiesQuery() {
        // Example: an activity with id "a1" yields a query for comments on "a1", at most 15 per
        // page.
        return new PagingQuery<>(ActivitiesQuery.commentsToActivity(activity.getId())).withLimit(15);
    }

    @Override
    public final void onLikeClicked() {
        // Kept as the pre-toggle copy, so a failed request can restore it.
        final GetSocialActivity clickedActivity = this.activity;
        final GetSocialActivity updatedActivity = ActivityUtils.toggleLike(clickedActivity);

        // The like is shown right away and rolled back if the request fails.
        cache.update(updatedActivity);

        // The add-or-remove choice is read from the pre-toggle copy: if it already holds "like",
        // the reaction is removed, otherwise it is added. Success needs no handling because the
        // cache already shows the result.
        if (clickedActivity.getMyReactions().contains("like")) {
            Communities.removeReaction("like", clickedActivity.getId(), () -> {}, error -> onLikeResult(updatedActivity, clickedActivity, error));
        } else {
            Communities.addReaction("like", clickedActivity.getId(), () -> {}, error -> onLikeResult(updatedActivity, clickedActivity, error));
        }
    }

    private void onLoadError(GetSocialError error) {
        // Not-found errors are shown as action errors and leave the loading state as it is; other
        // errors hide loading and show the error.
        if (!handleNotFound(error)) {
            getView().hideLoading();
            getView().showError(error);
        }
    }

    /**
     * Shared by every error path; it returns true once the not-found case is fully handled, so
     * callers skip their own error display.
     */
    private boolean handleNotFound(GetSocialError error) {
        if (error.getCode() == ErrorCode.ACTIVITY_NOT_FOUND) {
            cache.remove(activity);

            getView().showActionError(error);

            return true;
        }

        return false;
    }

    private void onCommentsLoaded(PagingResult activities) {
        // Stored for fetching the next page of comments.
        this.nextCursor = activities.nextCursor();

        activityCache.addItems(activities.getEntries());

        getView().hideLoading();
    }

    @Override
    public final boolean handleError(GetSocialError e) {
        return handleNotFound(e);
    }

    @Override
    public final void postComment(final ActivityContent activityContent) {
        // The comment returned by the server goes through onActivityLoaded, which prepends it,
        // shows the content and refetches the parent activity.
        Communities.postActivity(activityContent, PostActivityTarget.comment(activity.getId()), activity -> onActivityLoaded(activity), error -> onPostError(error));
    }

    private void onLikeResult(GetSocialActivity updatedActivity, GetSocialActivity clickedActivity, GetSocialError error) {
        // Identity check: the rollback happens only while the held activity is still the
        // optimistic copy; if a newer copy arrived from the cache in the meantime, that copy is
        // kept.
        if (updatedActivity == activity) {
            cache.update(clickedActivity);
        }

        // Not-found and banned errors have their own display; any other failure shows a generic
        // action error.
        if (!handleNotFound(error) && !handleBanned(error)) {
            getView().showActionError(error);
        }
    }
}
