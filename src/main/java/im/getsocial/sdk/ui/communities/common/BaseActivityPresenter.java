/*
 * Base presenter for activity feeds: it pages activities from Communities into a cache keyed by
 * id, and each cache change is pushed to the view while its authors are fed to the user
 * suggestions used for mentions. Likes are written to the cache first and rolled back if the
 * server call fails. Deletions leave the cache before the request is sent. Load errors go to the
 * subclass's handleError first. The constructor injects fields and registers this presenter as the
 * cache listener, and nextCursor decides whether loadActivities fetches anything at all.
 */
package im.getsocial.sdk.ui.communities.common;

import im.getsocial.sdk.Communities;
import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.ActivitiesQuery;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.communities.RemoveActivitiesQuery;
import im.getsocial.sdk.communities.ReportingReason;
import im.getsocial.sdk.internal.core.Settings;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.core.config.AppIdStore;
import im.getsocial.sdk.ui.communities.activity.data.ActivityCache;
import im.getsocial.sdk.ui.communities.activity.data.BaseItemStore;
import im.getsocial.sdk.ui.communities.activity.users.ReactionItem;
import im.getsocial.sdk.ui.communities.activity.users.UserSuggestionsPresenter;
import im.getsocial.sdk.ui.communities.activity.users.UserSuggestionsView;
import im.getsocial.sdk.ui.communities.tagsuggestions.HashtagPatterns;
import im.getsocial.sdk.ui.communities.tagsuggestions.TagSuggestionListener;
import im.getsocial.sdk.ui.communities.tagsuggestions.TagSuggestionSearch;
import im.getsocial.sdk.ui.communities.activity.util.ActivityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseActivityPresenter<P extends Base.View> extends Base.Presenter<P>
        implements UserSuggestionsView, ActivityCache.ItemsListener<GetSocialActivity>, TagSuggestionListener {

    public static final Logger logger = LoggerFactory.getLogger(BaseActivityPresenter.class);

    public final PostActivityTarget target;
    public final UserSuggestionsPresenter userPresenter;
    public final TagSuggestionSearch mentionPresenter;
    /**
     * Cache entries are keyed by activity id, which the getItem lookups in the like rollback
     * depend on.
     */
    public final ActivityCache<String, GetSocialActivity> activityCache = new BaseItemStore<String, GetSocialActivity>() {
        @Override
        public final String getKey(final GetSocialActivity item) {
            return item.getId();
        }
    };
    /**
     * An empty cursor means there is no page to fetch: loadActivities then only hides the loading
     * indicator. So a first load fetches nothing unless the cursor has been set to a non-empty
     * value, and each result replaces it with the server's next cursor.
     */
    public String nextCursor = "";

    @Inject
    public AppIdStore appIdStore;

    public BaseActivityPresenter(final PostActivityTarget target) {
        // Injection fills the @Inject fields such as appIdStore, which addDefaultSuggestions
        // reads, so it runs before anything else in the constructor.
        EventBus.inject(this);
        activityCache.addListener(this);
        this.target = target;
        userPresenter = new UserSuggestionsPresenter(this);
        mentionPresenter = new TagSuggestionSearch(this, target);
    }

    /**
     * loadActivities calls next(nextCursor) on this query for every page request.
     */
    public abstract PagingQuery<ActivitiesQuery> activitiesQuery();

    /**
     * Returning true means the error was handled, and showError then neither hides the loading
     * indicator nor shows the error.
     */
    public abstract boolean handleError(final GetSocialError getSocialError);

    @Override
    public final void addDefaultSuggestions() {
        // Adds two fixed suggestions, first the app itself under the id "app" with its name and
        // icon from settings, then the current user.
        final Settings settings = appIdStore.getSettings();
        userPresenter.addSuggestion(
                new ReactionItem("app", settings.getAppName(), settings.getAppIconUrl())
        );
        userPresenter.addSuggestion(new ReactionItem(GetSocial.getCurrentUser()));
    }

    @Override
    public final void searchTags(final String query) {
        mentionPresenter.search(query);
    }

    @Override
    public final void onTagSuggestions(final List<String> suggestions) {
        final P view = getView();
        // Each raw tag string is wrapped as a HashtagPatterns item, so an empty suggestion list
        // clears the view's tag suggestions.
        final ArrayList<HashtagPatterns> items = new ArrayList<>();
        for (final String suggestion : suggestions) {
            items.add(new HashtagPatterns(suggestion));
        }
        view.showTagSuggestions(items);
    }

    @Override
    public final void onItemsChanged(final List<GetSocialActivity> entries) {
        // Authors are registered with the user presenter before the view redraws, so mention
        // suggestions include everyone in the shown entries.
        addAuthors(entries);
        getView().showActivities(entries);
    }

    @Override
    public final void onTagSuggestionsError(final GetSocialError t) {
        getView().showError(t);
        // The list is emptied after showing the error so stale suggestions from an earlier search
        // do not stay on screen.
        getView().showTagSuggestions(Collections.<HashtagPatterns>emptyList());
    }

    @Override
    public final void onUserSuggestionsError(final GetSocialError t) {
        getView().showError(t);
        getView().showUserSuggestions(Collections.<ReactionItem>emptyList());
    }

    @Override
    public final void searchUsers(String query) {
        userPresenter.search(query);
    }

    @Override
    public final void onUserSuggestions(final List<ReactionItem> items) {
        getView().showUserSuggestions(items);
    }

    public final void loadActivities() {
        if (nextCursor.isEmpty()) {
            getView().hideLoading();
            return;
        }

        // Requests the page after nextCursor: success goes to handleActivities, failure to
        // showError.
        Communities.getActivities(
                activitiesQuery().next(nextCursor),
                result -> handleActivities(result),
                error -> showError(error));
    }

    public final void clearActivities() {
        // Only the cache is emptied; nextCursor keeps its value.
        activityCache.replaceAll(new ArrayList<>());
    }

    public final void addAuthors(final List<GetSocialActivity> entries) {
        for (final GetSocialActivity activity : entries) {
            userPresenter.addUser(activity.getAuthor());
        }
    }

    private void handleActivities(final PagingResult<GetSocialActivity> result) {
        // The cursor is stored before the items are added, so anything the cache change triggers
        // already sees the next page's cursor.
        nextCursor = result.nextCursor();
        activityCache.addItems(result.getEntries());
        getView().hideLoading();
    }

    private void showError(final GetSocialError getSocialError) {
        if (!handleError(getSocialError)) {
            getView().hideLoading();
            getView().showError(getSocialError);
        }
    }

    @Override
    public final PostActivityTarget getTarget() {
        return target;
    }

    @Override
    public final ActivityCache<String, GetSocialActivity> getActivityCache() {
        return activityCache;
    }

    public final void toggleLike(final GetSocialActivity activity) {
        // Optimistic update: the toggled copy enters the cache at once, and the branch uses the
        // original activity's reactions. A liked activity therefore sends removeReaction and an
        // unliked one sends addReaction, and the success callbacks are empty because the cache
        // already shows the result.
        final GetSocialActivity changedActivity = ActivityUtils.toggleLike(activity);
        activityCache.update(changedActivity);
        if (activity.getMyReactions().contains("like")) {
            Communities.removeReaction("like", activity.getId(), () -> {
            }, error -> onUnlikeError(changedActivity, activity, error));
        } else {
            Communities.addReaction("like", activity.getId(), () -> {
            }, error -> onLikeError(changedActivity, activity, error));
        }
    }

    public void deleteActivity(final GetSocialActivity activity) {
        // The item leaves the cache before the request, and if the request fails the error is only
        // logged while the item stays removed.
        activityCache.remove(activity);

        Communities.removeActivities(RemoveActivitiesQuery.activities(activity.getId()),
                () -> {
                }, error -> logger.warn("could not delete activity, error: %s", error)
        );
    }

    public final boolean handleBanned(final GetSocialError getSocialError) {
        // Returns true so callers skip any further handling of a ban.
        if (getSocialError.getCode() == ErrorCode.USER_IS_BANNED) {
            getView().showError(getSocialError);
            return true;
        }
        return false;
    }

    private boolean handleNotFound(final GetSocialError getSocialError, final GetSocialActivity activity) {
        // A missing activity is dropped from the cache as well as reported to the view.
        if (getSocialError.getCode() == ErrorCode.ACTIVITY_NOT_FOUND) {
            activityCache.remove(activity);
            getView().showError(getSocialError);
            return true;
        }
        return false;
    }

    private void onLikeError(final GetSocialActivity changedActivity, final GetSocialActivity activity, final GetSocialError error) {
        // roll back the optimistic change unless the cached item was replaced meanwhile
        if (changedActivity == getActivityCache().getItem(changedActivity.getId())) {
            getActivityCache().update(activity);
        }
        // A ban is checked first, and not-found only when the user is not banned; any other error
        // just rolls back the cache and shows no message.
        if (!handleBanned(error)) {
            handleNotFound(error, activity);
        }
    }

    private void onUnlikeError(final GetSocialActivity changedActivity, final GetSocialActivity activity, final GetSocialError error) {
        // As on the like path, the original is restored only if the cache still holds the same
        // toggled instance (a reference comparison), so a newer version of the activity stored
        // meanwhile is not overwritten.
        if (changedActivity == getActivityCache().getItem(changedActivity.getId())) {
            getActivityCache().update(activity);
        }
        if (!handleBanned(error)) {
            handleNotFound(error, activity);
        }
    }

    public final void reportActivity(final GetSocialActivity activity, final ReportingReason reportingReason) {
        // Sent with an empty comment. Success shows a confirmation, while a failure is surfaced
        // only when the activity is not found.
        Communities.reportActivity(activity.getId(), reportingReason, "", () -> onReported(activity), error -> onReportError(activity, error));
    }

    private void onReported(final GetSocialActivity activity) {
        getView().showActivityReported();
    }

    private void onReportError(final GetSocialActivity activity, final GetSocialError error) {
        handleNotFound(error, activity);
    }
}
