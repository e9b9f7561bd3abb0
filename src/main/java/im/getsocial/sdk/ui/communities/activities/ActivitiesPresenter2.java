/*
 * Drives the activities feed screen. View events are forwarded to the post presenter from
 * getPostPresenter, and load results are pushed back to the view. onShow clears and reloads the
 * feed, and onActivitiesLoaded shows or hides the empty placeholder. Per-activity actions go
 * through the ActionHandler returned by createActionListener. Liking and opening comments are
 * wrapped in callbacks handed to uiActionListener rather than run directly. setPermissions stores
 * the permissions, entity type and post flag that openComments later passes to the comments view
 * builder, so those fields stay null until setPermissions has run.
 */
package im.getsocial.sdk.ui.communities.activities;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.communities.CommunitiesAction;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.Mention;
import im.getsocial.sdk.communities.ReportingReason;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.ui.UiAction;
import im.getsocial.sdk.ui.communities.comments.ActivityViewBuilder;
import im.getsocial.sdk.ui.communities.internal.BaseContract.BaseCommentsScreen;
import im.getsocial.sdk.ui.communities.internal.BaseContract.BaseCommentsScreen.ActionListener2;
import im.getsocial.sdk.ui.communities.activity.permissions.CommunityPermissions;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ActivitiesPresenter2 extends ActivitiesContract.ActivitiesEventListener {
	public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	/**
	 * Set only by setPermissions and read only by openComments; null until setPermissions is first
	 * called.
	 */
	public CommunityPermissions permissions;
	public CommunitiesEntityType entityType;
	public boolean canPost;

	public ActivitiesPresenter2(ActivitiesContract.ActivitiesView view, ActivitiesContract.ActivitiesPresenterBase presenter) {
		super(view, presenter);
	}


	@Override
	public final ActionListener2 createActionListener() {
		return new ActionHandler();
	}


	@Override
	public final void showInitialState() {
		getView().showLoading();
	}

	@Override
	public final void initView() {
		getView().hideLoading();
		getView().hidePlaceholder();
	}

	@Override
	public final void onFetchError(final GetSocialError error) {
		handleError(error);

		// The full-screen error appears only when nothing has loaded yet (the view checks).
		getView().showLoadError(error);
	}


	@Override
	public final void onActivityTapped(final GetSocialActivity activity) {
		getView().showDeleteDialog(strings.currentLanguage().deleteMessage, new BaseCommentsScreen.DeleteConfirmCallback() {
			@Override
			public final void onConfirm() {
				getPostPresenter().deleteActivity(activity);
				getView().hideDialogs();
			}
		});
	}

	@Override
	public final void onActivityReport(final GetSocialActivity activity) {
		getView().showReportDialog(new BaseCommentsScreen.ReportReasonCallback() {
			@Override
			public final void onReasonSelected(final ReportingReason reason) {
				getView().hideDialog();
				getPostPresenter().reportActivity(activity, reason);
			}
		});
	}

	@Override
	public final void onRefresh() {
		getPostPresenter().loadActivities();
	}

	@Override
	public final void onShow() {
		getView().hideDialog();
		getPostPresenter().clearActivities();
		getPostPresenter().loadData();
	}

	@Override
	public final void onActivitiesLoaded(final List<GetSocialActivity> activities) {
		getView().showActivities(activities);

		if (activities.isEmpty()) {
			getView().showPlaceholder();
		} else {
			getView().hidePlaceholder();
			getView().finishLoading();
		}
	}

	@Override
	public final String getTitle() {
		return strings.currentLanguage().feedTitle;
	}

	@Override
	public final String getScreenName() {
		return "activities";
	}

	@Override
	public final void postActivity(final UiAction.Pending callback) {
		uiActionListener.onUiAction(UiAction.POST_ACTIVITY, callback);
	}

	@Override
	public final void setPermissions(final CommunityPermissions permissions, final CommunitiesEntityType entityType, final boolean canPost) {
		if (permissions.hasPermission(CommunitiesAction.POST)) {
			prepareCompose();
		}

		// These are stored before setPermissions so that openComments later reads the same
		// values the view was set up with.
		this.canPost = canPost;
		this.entityType = entityType;
		this.permissions = permissions;

		getView().setPermissions(permissions, entityType, canPost);
	}

	@Override
	public final void onAttach() {
	}

	@Override
	public final void onDetach() {

	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {

	}


	/**
	 * Maps per-activity user actions onto the presenter; comment and click both lead to
	 * openComments.
	 */
	public final class ActionHandler extends ActionListener2 {

		@Override
		public final void onActivityComment(final GetSocialActivity activity) {
			openComments(ActivitiesPresenter2.this, activity);
		}

		@Override
		public final void onActivityDelete(final GetSocialActivity activity) {
			deleteActivity(activity);
		}

		@Override
		public final void onActivityShare(final GetSocialActivity activity) {
			shareActivity(activity);
		}

		@Override
		public final void onActivityLike(final GetSocialActivity activity) {
			// The toggle is not run here: applyLike is wrapped in the callback handed to
			// uiActionListener with LIKE_ACTIVITY.
			uiActionListener.onUiAction(UiAction.LIKE_ACTIVITY,
					() -> applyLike(activity));
		}

		@Override
		public final void onLikesClicked(final GetSocialActivity activity) {
			getView().showLikers(activity);
		}

		@Override
		public final void onActivityOpen(final GetSocialActivity activity) {
			openActivity(activity);
		}

		@Override
		public final void onActivityClick(final GetSocialActivity activity) {
			openComments(ActivitiesPresenter2.this, activity);
		}

		@Override
		public final void onUserClick(final User user) {
			openUserProfile(user);
		}

		@Override
		public final void onMentionClick(final Mention mention) {
			openMention(mention);
		}

		@Override
		public final void onHashtagClick(final String tag) {
			openTag(tag);
		}


		/**
		 * After toggling through the post presenter, the preview is refreshed from the cached item
		 * looked up by the activity's id, so the view shows the cache's state rather than the
		 * object passed in.
		 */
		private void applyLike(final GetSocialActivity activity) {
			hasLikeReaction(activity);
			getPostPresenter().toggleLike(activity);
			getView().updateMediaPreview(getPostPresenter().getActivityCache().getItem(activity.getId()));
		}

	}

	/**
	 * True when the current user's own reactions contain "like", the same reaction name
	 * ReactionsDataSource filters by.
	 */
	public static boolean hasLikeReaction(final GetSocialActivity activity) {
		return activity.getMyReactions().contains("like");
	}

	/**
	 * Static and given the presenter explicitly; does nothing while the view is detached. The
	 * builder is created only inside proceed, so it reads permissions, entityType and canPost as
	 * they are at that moment.
	 */
	public static void openComments(final ActivitiesPresenter2 self, final GetSocialActivity activity) {
		if (self.getView().isAttached()) {
			self.uiActionListener.onUiAction(UiAction.OPEN_COMMENTS, new UiAction.Pending() {
				@Override
				public void proceed() {
					ActivityViewBuilder.create(self.getPostPresenter().getTarget(),
							activity,
							self.getPostPresenter().getActivityCache(),
							self.permissions,
							self.entityType,
							self.canPost).show();
				}
			});
		}
	}
}
