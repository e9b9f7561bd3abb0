/*
 * Wires one comments screen to the actions of its post. The constructor makes an inner Presenter,
 * gives it to both the screen and the actions, and installs a listener that opens the likers of a
 * tapped comment. When the screen's views are ready, the presenter hooks the header's like and
 * likes buttons, then asks the actions to show, start and load the comments. Results come back
 * through the presenter, which drops the post itself from the list, fills the screen and scrolls
 * to commentId when one is given.
 */
package im.getsocial.sdk.ui.communities.comments;

import android.widget.Toast;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.ui.communities.activity.permissions.CommunityPermissions;
import im.getsocial.sdk.ui.communities.activity.users.ReactionItem;
import im.getsocial.sdk.ui.communities.activity.views.CommentLikesViewBuilder;
import im.getsocial.sdk.ui.communities.activity.views.LikersViewBuilder;
import im.getsocial.sdk.ui.communities.internal.BaseContract;
import im.getsocial.sdk.ui.communities.tagsuggestions.HashtagPatterns;
import im.getsocial.sdk.ui.internal.views.ActivityContainerView;
import im.getsocial.sdk.ui.internal.window.ScreenState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The comments screen in the window: joins the screen to the post's actions. The screen's input posts a
 * comment, the header's like button likes the post, and the actions' results fill the screen.
 */
public final class ActivityViewAdapter extends ScreenState.ViewProvider {
    public final CommentsScreen screen;
    public final CommentsContract.ActivityActions actions;

    /**
     * The id of a comment to scroll to once the comments are shown, or null.
     */
    public final String commentId;

    public ActivityViewAdapter(CommentsScreen screen, CommentsContract.ActivityActions actions, String commentId) {
        this.screen = screen;
        this.actions = actions;
        this.commentId = commentId;
        // One presenter serves both directions: the screen calls it for input and loading, and the
        // actions report their results to it.
        final Presenter presenter = new Presenter();
        screen.setPresenter(presenter);
        screen.setActionListener(new BaseContract.BaseCommentsScreen.ActionListener2() {
            @Override
            public void onLikesClicked(GetSocialActivity activity) {
                // Closes any open media preview before the likers window opens.
                screen.dismissMediaPreview();
                // Uses the comment likers builder for the tapped row's activity, whereas the
                // header's likes button uses LikersViewBuilder for the post itself.
                CommentLikesViewBuilder.create(activity, actions.getActivityCache()).show();
            }
        });
        // From here on the actions deliver their results to this presenter's show methods.
        actions.setView(presenter);
    }

    @Override
    public CommentsScreen view() {
        return screen;
    }

    @Override
    public String header() {
        return "Comments";
    }

    @Override
    public String getSource() {
        return "activity";
    }

    public final class Presenter extends CommentsContract.CommentsPresenter {

        public Presenter() {
            // Passes the outer fields, so screen and actions here are the same objects that the
            // adapter holds.
            super(ActivityViewAdapter.this.screen, ActivityViewAdapter.this.actions);
        }

        @Override
        public void onViewsMade() {
            // The likes button reads actions.currentActivity() at tap time, so it always opens the
            // likers of the post currently held by the actions.
            screen.setActivityEventListener(new ActivityContainerView.OnActivityEventListener() {
                @Override
                public void onLikeClick() {
                    actions.onLikeClicked();
                }

                @Override
                public void onLikesClick() {
                    LikersViewBuilder.create(actions.currentActivity(), actions.getActivityCache()).show();
                }
            });
            // These three calls run in this order each time the views are made; loadComments also
            // serves onLoadMore, so this is the first page request.
            actions.showComments();
            actions.onMade();
            actions.loadComments();
        }

        @Override
        public void onPost(ActivityContent content) {
            // The content goes to the actions unchanged; the input keeps its text until
            // showContent clears it.
            actions.postComment(content);
        }

        @Override
        public void showComments(CommunityPermissions permissions, CommunitiesEntityType entityType, boolean organic) {
            screen.setPermissions(permissions, entityType, organic);
            // Commenting is only turned on here, once the permissions have been passed to the
            // screen.
            screen.setCommentingAvailable(true);
        }

        /**
         * The post is shown in the header; after a post of a comment the field is emptied.
         */
        @Override
        public void showContent() {
            screen.setActivity(actions.currentActivity());
            screen.clearInput();
        }

        @Override
        public void showActivity(GetSocialActivity activity) {
            screen.setActivity(activity);
        }

        /**
         * The actions' list holds the post and its comments; the screen lists the comments.
         */
        @Override
        public void showActivities(List<GetSocialActivity> activities) {
            // A new list is built, so the list passed in by the actions is never changed.
            final List<GetSocialActivity> comments = new ArrayList<>();
            for (GetSocialActivity activity : activities) {
                // Compares ids, so the post is dropped even when the list holds a different object
                // for it: with [post, c1, c2] the screen gets [c1, c2]. currentActivity() is
                // called for every item and must not be null.
                if (!activity.getId().equals(actions.currentActivity().getId())) {
                    comments.add(activity);
                }
            }
            screen.setActivities(comments);
            // Ends the loading state after every page, whether or not it held comments.
            screen.finishLoading();
            // commentId is final, so every call that fills the list scrolls to it again, including
            // those for later pages.
            if (commentId != null) {
                screen.scrollToComment(commentId);
            }
        }

        @Override
        public void showEmpty() {
            // Clears the list but, unlike showActivities, does not call finishLoading.
            screen.setActivities(Collections.<GetSocialActivity>emptyList());
        }

        @Override
        public void showTagSuggestions(List<HashtagPatterns> tags) {
            screen.showHashtagSuggestions(tags);
        }

        @Override
        public void showUserSuggestions(List<ReactionItem> users) {
            screen.showReactionSuggestions(users);
        }

        @Override
        public void onHashtagSelected(HashtagPatterns tag) {
            // Only the overlay is removed here; the presenter does nothing else with the picked
            // tag.
            screen.removeLoadingOverlay();
        }

        @Override
        public void onReactionSelected(ReactionItem item) {
            screen.removeLoadingOverlay();
        }

        @Override
        public void hideLoading() {
            screen.finishLoading();
        }

        @Override
        public void onLoadMore() {
            actions.loadComments();
        }

        @Override
        public void onActivityAction(GetSocialActivity updatedActivity) {
            // The updated activity is not passed on; the screen is only told that its posts
            // changed.
            screen.onPostsUpdated();
        }

        @Override
        public void onActivityRemoved() {
            // The removal of the post is shown the same way as a post with no comments.
            showEmpty();
        }

        @Override
        public void showActivityReported() {
        }

        @Override
        public void showPostError(GetSocialError error) {
            // Post failures and action failures end in the same toast.
            showError(error);
        }

        @Override
        public void showActionError(GetSocialError error) {
            showError(error);
        }

        @Override
        public void showError(GetSocialError error) {
            // A short toast of the error's message, on the screen's window context; nothing else
            // on the screen changes.
            Toast.makeText(screen.context(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
