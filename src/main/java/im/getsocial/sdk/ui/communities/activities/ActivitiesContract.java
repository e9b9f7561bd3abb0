package im.getsocial.sdk.ui.communities.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.language.GetSocialCore;
import im.getsocial.sdk.ui.communities.activity.permissions.CommunityPermissions;
import im.getsocial.sdk.ui.communities.common.Base;
import im.getsocial.sdk.ui.communities.common.BaseActivityPresenter;
import im.getsocial.sdk.ui.communities.internal.BaseContract.BaseCommentsScreen.ActionListener2;
import im.getsocial.sdk.ui.communities.internal.BaseContract.BaseCommentsScreen.DeleteConfirmCallback;
import im.getsocial.sdk.ui.communities.internal.BaseContract.BaseCommentsScreen.ReportReasonCallback;
import im.getsocial.sdk.ui.communities.tagsuggestions.HashtagPatterns;
import im.getsocial.sdk.ui.communities.activity.users.ReactionItem;
import im.getsocial.sdk.ui.internal.UiContext;
import im.getsocial.sdk.ui.internal.streams.DataStream;
import im.getsocial.sdk.ui.internal.views.InputContainer;

/**
 * The activity feed's view and presenter.
 */
public final class ActivitiesContract {

    public abstract static class ActivitiesView extends Base.View {
        @Inject
        public UiContext uiContext;
        @Inject
        public GetSocialCore core;
        public ActivitiesEventListener eventListener;

        public ActivitiesView() {
            EventBus.inject(this);
        }

        public final Activity context() {
            return uiContext.getActivity();
        }

        public final ActivitiesEventListener getEventListener() {
            return eventListener;
        }

        public final void setEventListener(ActivitiesEventListener eventListener) {
            this.eventListener = eventListener;
        }

        public final AlertDialog.Builder dialogBuilder() {
            return new AlertDialog.Builder(context());
        }

        public abstract View createView(ViewGroup parent);

        public abstract void initViews();

        public abstract void showPlaceholder();

        public abstract void scrollToTop();

        public abstract void clearInput();

        public abstract DataStream<ReactionItem> getReactionStream();

        public abstract DataStream<HashtagPatterns> getHashtagStream();

        public abstract void checkUsersLoaded();

        public abstract void onReactionsLoaded();

        public abstract void showLoading();

        public abstract void hideLoadingIndicator();

        public abstract void showMediaPreview(GetSocialActivity activity);

        public abstract void updateMediaPreview(GetSocialActivity activity);

        public abstract void dismissMediaPreview();

        public abstract void setInputEnabled(boolean enabled);

        public abstract void setActionListener(ActionListener2 actionListener);

        public abstract void showReportDialog(ReportReasonCallback reportCallback);

        public abstract void showDeleteDialog(String message, DeleteConfirmCallback deleteCallback);

        /**
         * joined is false for a group that the user is not a member of.
         */
        public abstract void setPermissions(CommunityPermissions permissions, CommunitiesEntityType type, boolean joined);

        public abstract void hidePlaceholder();

        public abstract void finishLoading();

        public abstract void showLoadError(GetSocialError error);

        public abstract void showPostError(GetSocialError error);
    }

    /**
     * The feed screen's events: its list's overscroll, the suggestions that the user picks and the input's post.
     */
    public abstract static class ActivitiesEventListener implements InputContainer.PostListener {
        public abstract void onHashtagSelected(HashtagPatterns hashtag);

        public abstract void onReactionSelected(ReactionItem user);

        public abstract void onBottomOverscroll();

        public abstract void onTopOverscroll();
    }

    public abstract static class ActivitiesPresenterBase extends BaseActivityPresenter<ActivitiesView> {
        public ActivitiesPresenterBase(PostActivityTarget target) {
            super(target);
        }

        public abstract void loadPermissions();

        public abstract void loadData();

        public abstract void postActivity(ActivityContent content);
    }
}
