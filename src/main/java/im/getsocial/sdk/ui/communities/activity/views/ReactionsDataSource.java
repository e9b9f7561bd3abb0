/*
 * Pages through the users who reacted "like" to one activity via Communities.getReactions, ten per
 * request. refresh fetches the first page and replaces the accumulated users; loadMore continues
 * from the stored cursor and appends. Both report the full accumulated list through the callback.
 * When the activity is reported not found, it is removed from the shared cache and
 * onActivityNotFound is called instead of onError.
 */
package im.getsocial.sdk.ui.communities.activity.views;

import im.getsocial.sdk.Communities;
import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.ReactionsQuery;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.communities.UserReactions;
import im.getsocial.sdk.ui.communities.activity.data.ActivityCache;

import java.util.ArrayList;
import java.util.List;

public class ReactionsDataSource extends LikersContract.DataSource {

    public final GetSocialActivity activity;
    public final ActivityCache<String, GetSocialActivity> cache;
    /**
     * Replaced by each successful page's next cursor; loadMore continues from whatever the last
     * successful page stored here.
     */
    public String cursor = "";
    /**
     * The same list object is passed to onLikersLoaded every time, so later pages change a list
     * the receiver already holds.
     */
    public final List<User> users = new ArrayList<>();

    public ReactionsDataSource(final GetSocialActivity activity, final ActivityCache<String, GetSocialActivity> cache) {
        this.activity = activity;
        this.cache = cache;
    }

    @Override
    public final void loadMore() {
        Communities.getReactions(new PagingQuery<>(ReactionsQuery.forActivity(activity.getId()).filterByReaction("like"))
                        .next(cursor).withLimit(10),
                this::nextPageLoaded,
                this::nextPageFailed);
    }

    @Override
    public final void refresh() {
        Communities.getReactions(new PagingQuery<>(ReactionsQuery.forActivity(activity.getId()).filterByReaction("like"))
                        .withLimit(10),
                this::firstPageLoaded,
                this::firstPageFailed);
    }

    /**
     * Clears before adding: with 25 users loaded over several pages, a refresh returning 10 leaves
     * exactly 10.
     */
    private void firstPageLoaded(final PagingResult<UserReactions> result) {
        cursor = result.nextCursor();
        users.clear();
        for (UserReactions r : result.getEntries()) {
            users.add(r.getUser());
        }
        getCallback().onLikersLoaded(users);
    }

    /**
     * Appends: after a first page of 10, a next page of 10 reports 20 users. Unlike the first
     * page, it also calls onLoadFinished.
     */
    private void nextPageLoaded(PagingResult<UserReactions> result) {
        cursor = result.nextCursor();
        for (UserReactions r : result.getEntries()) {
            users.add(r.getUser());
        }
        getCallback().onLikersLoaded(users);
        getCallback().onLoadFinished();
    }

    /**
     * The first-page failure paths never call onLoadFinished.
     */
    private void firstPageFailed(GetSocialError e) {
        if (e.getCode() == ErrorCode.ACTIVITY_NOT_FOUND) {
            cache.remove(activity);
            getCallback().onActivityNotFound();
        } else {
            getCallback().onError(e);
        }
    }

    /**
     * For errors other than not-found, onLoadFinished is called before onError; the not-found path
     * skips onLoadFinished.
     */
    private void nextPageFailed(final GetSocialError e) {
        if (e.getCode() == ErrorCode.ACTIVITY_NOT_FOUND) {
            cache.remove(activity);
            getCallback().onActivityNotFound();
        } else {
            getCallback().onLoadFinished();
            getCallback().onError(e);
        }
    }
}
