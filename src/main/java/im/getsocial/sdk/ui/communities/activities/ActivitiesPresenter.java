/*
 * Drives the activity feed screen for one post target. It works out the viewer's community
 * permissions, loads announcements together with the first page of activities, and posts new
 * activities. Loaded items go into activityCache, and permissions go to the view's event listener;
 * SDK callback lambdas route each asynchronous result to a private handler. In loadData both
 * requests share one PrioritizedTaskQueue, where each result is queued under its slot, and the
 * page handler keeps nextCursor for later paging.
 */
package im.getsocial.sdk.ui.communities.activities;

import im.getsocial.sdk.Communities;
import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.ActivitiesQuery;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.Group;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.communities.QueryConverter;
import im.getsocial.sdk.communities.Topic;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.ui.communities.activity.permissions.CommunityPermissions;
import im.getsocial.sdk.ui.communities.activity.permissions.SettingsPermission;
import im.getsocial.sdk.ui.internal.style.PrioritizedTaskQueue;

import java.util.Collections;
import java.util.List;

public class ActivitiesPresenter extends ActivitiesContract.ActivitiesPresenterBase {

  /**
   * Supplies the ActivitiesQuery used for the activity page and, after conversion, for the
   * announcements request.
   */
  public final ActivityFeedSource feedSource;

  public ActivitiesPresenter(
      PostActivityTarget target,
      ActivityFeedSource activityFeedSource
  ) {
    super(target);
    this.feedSource = activityFeedSource;
  }

  /**
   * Picks permissions by target type: a user's own feed and the app feed allow everything; another
   * user's feed, no signed-in user, or any unlisted type allow only interaction. Topics and groups
   * use settings from a server lookup, and joined is true on every path except a group without
   * membership.
   */
  @Override
  public final void loadPermissions() {
    final CommunitiesEntityType type = target.type();
    if (type == CommunitiesEntityType.USER) {
      final String id = target.id();
      User currentUser = GetSocial.getCurrentUser();
      if (currentUser == null || !currentUser.getId().equals(id)) {
        getView().getEventListener().setPermissions(CommunityPermissions.ALLOW_INTERACT, type, true);
      } else {
        getView().getEventListener().setPermissions(CommunityPermissions.ALLOW_ALL, type, true);
      }
    } else if (type == CommunitiesEntityType.APP) {
      getView().getEventListener().setPermissions(CommunityPermissions.ALLOW_ALL, type, true);
    } else if (type == CommunitiesEntityType.TOPIC) {
      Communities.getTopic(target.id(),
          (result) -> onTopicLoaded(type, result),
          (error) -> onTopicLoadError(error)
      );
    } else if (type == CommunitiesEntityType.GROUP) {
      Communities.getGroup(target.id(),
          (result) -> onGroupLoaded(type, result),
          (error) -> onGroupLoadError(error)
      );
    } else {
      getView().getEventListener().setPermissions(CommunityPermissions.ALLOW_INTERACT, type, true);
    }
  }

  @Override
  public final PagingQuery<ActivitiesQuery> activitiesQuery() {
    // Each page asks for up to 25 activities, using a new PagingQuery built around the feed
    // source's query.
    return new PagingQuery<>(feedSource.getQuery()).withLimit(25);
  }

  private void showAnnouncements(List<GetSocialActivity> activities) {
    // Announcements go into the same activityCache as regular feed activities, not into a separate
    // list.
    activityCache.addItems(activities);
  }

  private void onTopicLoaded(final CommunitiesEntityType type,
      final Topic result
  ) {
    getView().getEventListener().setPermissions(new SettingsPermission(result.getSettings()), type, true);
  }

  private void onTopicLoadError(final GetSocialError error) {
    getView().showError(error);
  }

  private void onActivityPosted(final GetSocialActivity activity) {
    // A posted activity is added to the cache and the placeholder removed, because the feed now
    // has at least one row.
    activityCache.addItems(Collections.singletonList(activity));
    this.getView().hidePlaceholder();
  }

  @Override
  public void loadData() {
    // results are applied in slot order: announcements (0) before the activities page (1)
    final PrioritizedTaskQueue taskQueue = new PrioritizedTaskQueue(2);
    // The announcements request is built from the same feed query, first as an activities request
    // and then as an announcements request, so both lists describe the same feed.
    Communities.getAnnouncements(
        QueryConverter.toAnnouncementsRequest(QueryConverter.toActivitiesRequest(feedSource.getQuery())),
        (result) -> onAnnouncementsLoaded(taskQueue, result),
        (error) -> onAnnouncementsError(taskQueue, error)
    );

    // Both requests are sent at once without waiting for each other, so their callbacks can arrive
    // in either order; each result is therefore queued by slot rather than applied directly.
    Communities.getActivities(
        activitiesQuery(),
        (result) -> onActivitiesLoaded(taskQueue, result),
        (error) -> onActivitiesError(taskQueue, error)
    );

  }

  private void onActivitiesLoaded(final PrioritizedTaskQueue taskQueue, final PagingResult<GetSocialActivity> result) {
    // A page result and a page error both fill slot 1, so each loadData call puts exactly one task
    // there.
    taskQueue.enqueue(1, () -> onActivitiesPage(result));
  }

  private void onActivitiesError(final PrioritizedTaskQueue taskQueue, final GetSocialError error) {
    taskQueue.enqueue(1, () -> onActivitiesLoadError(error));
  }

  private void onAnnouncementsLoaded(final PrioritizedTaskQueue taskQueue, final List<GetSocialActivity> announcements) {
    taskQueue.enqueue(0, () -> showAnnouncements(announcements));
  }

  private void onAnnouncementsError(final PrioritizedTaskQueue taskQueue, final GetSocialError error) {
    // No task is queued for slot 0 on this path, so release is called to let the queue move on to
    // the activities result in slot 1.
    taskQueue.release();
    // The announcements failure is shown as a toast, while the activities result can still be
    // applied.
    getView().showError(error);
  }

  private void onActivitiesPage(final PagingResult<GetSocialActivity> page) {
    // Keeps the cursor that this page returned, for fetching the following page.
    nextCursor = page.nextCursor();
    activityCache.addItems(page.getEntries());
    getView().finishLoading();
  }

  private void onActivitiesLoadError(final GetSocialError error) {
    // The list's loading state is ended before the error is shown, whether or not rows already
    // exist.
    getView().finishLoading();
    getView().showLoadError(error);
  }

  @Override
  public final boolean handleError(final GetSocialError error) {
    // Returns false for every error it receives.
    return false;
  }

  @Override
  public final void postActivity(final ActivityContent content) {
    // Posts on the app feed are sent to the timeline; every other type posts to the target the
    // feed was opened for.
    final PostActivityTarget postActivityTarget = target.type() == CommunitiesEntityType.APP ? PostActivityTarget.timeline() : target;
    Communities.postActivity(
        content,
        postActivityTarget,
        (activity) -> onActivityPosted(activity),
        (error) -> onPostError(error)
    );
  }

  private void onGroupLoaded(
      final CommunitiesEntityType type,
      final Group group
  ) {
    // joined is true only when the viewer has a membership in the group.
    getView().getEventListener().setPermissions(new SettingsPermission(group.getSettings()), type, group.getMembership() != null);
  }

  private void onGroupLoadError(final GetSocialError error) {
    getView().showError(error);
  }

  private void onPostError(final GetSocialError error) {
    getView().showPostError(error);
  }
}
