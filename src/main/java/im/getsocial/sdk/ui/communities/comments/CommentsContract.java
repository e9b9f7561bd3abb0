/*
 * Declares the three roles of the comments screen as abstract classes: a presenter, a view and an
 * activity-actions helper. The presenter is built from a view and an actions object and implements
 * the load-more, activity-action and post callbacks, so both the view and the actions report back
 * to it. The actions class is typed on the presenter, so its getView returns the presenter rather
 * than a screen. The view calls the presenter, the presenter calls the actions, and results return
 * to the presenter through these callbacks.
 */
package im.getsocial.sdk.ui.communities.comments;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.ui.communities.common.BaseActivityPresenter;
import im.getsocial.sdk.ui.communities.activity.permissions.CommunityPermissions;
import im.getsocial.sdk.ui.communities.internal.BaseContract;
import im.getsocial.sdk.ui.communities.internal.BasePresenter;
import im.getsocial.sdk.ui.communities.activity.users.ReactionItem;
import im.getsocial.sdk.ui.communities.tagsuggestions.HashtagPatterns;
import im.getsocial.sdk.ui.internal.views.ActivityContainerView;
import im.getsocial.sdk.ui.internal.views.InputContainer;

public class CommentsContract {
    /**
     * Receives load-more clicks, changes to the shown activity, and posts from the input field,
     * then drives the view through the show methods below.
     */
    public abstract static class CommentsPresenter extends BasePresenter<CommentsView, ActivityActions> implements CommentsView.LoadMoreCallback, ActivityActions.ActivityActionCallbacks, InputContainer.PostListener {
        public CommentsPresenter(CommentsView view, ActivityActions actions) {
            super(view, actions);
        }

        public abstract void showPostError(GetSocialError error);

        public abstract void showContent();

        public abstract void showComments(CommunityPermissions permissions, CommunitiesEntityType entityType, boolean organic);

        public abstract void showEmpty();

        public abstract void showActivity(GetSocialActivity activity);

        public abstract void showActionError(GetSocialError error);

        public abstract void onHashtagSelected(HashtagPatterns tag);

        public abstract void onReactionSelected(ReactionItem item);
    }

    public abstract static class CommentsView extends BaseContract.BaseCommentsScreen<CommentsPresenter> {

        public abstract void setActivity(GetSocialActivity response);

        public abstract void setActivityEventListener(ActivityContainerView.OnActivityEventListener listener);

        public abstract void scrollToComment(String commentId);

        public abstract void scrollToBottom();

        public abstract void setLoadMoreVisible(boolean visible);

        /**
         * Fired by the view's load-more button; CommentsPresenter implements it.
         */
        public interface LoadMoreCallback {
            void onLoadMore();
        }
    }

    /**
     * Built for one PostActivityTarget; inside this class getView yields the CommentsPresenter,
     * which receives results through ActivityActionCallbacks.
     */
    public abstract static class ActivityActions extends BaseActivityPresenter<CommentsPresenter> {

        public ActivityActions(PostActivityTarget activity) {
            super(activity);
        }

        public abstract void updateActivity(GetSocialActivity updatedActivity);

        public abstract GetSocialActivity currentActivity();

        public abstract void onMade();

        public abstract void onActivityAdded(GetSocialActivity activity);

        /**
         * Reports the changed activity to the presenter.
         */
        public void onActivityUpdated(GetSocialActivity activity) {
            getView().onActivityAction(activity);
        }

        public abstract void showComments();

        public abstract void loadComments();

        public abstract void onLikeClicked();

        public abstract void postComment(ActivityContent content);

        /**
         * Implemented by the presenter: onActivityAction receives the changed activity, and
         * onActivityRemoved signals that the activity is gone.
         */
        public interface ActivityActionCallbacks {
            void onActivityAction(GetSocialActivity updatedActivity);

            void onActivityRemoved();
        }
    }
}
