/*
 * Declares the feed screen's three roles as nested abstract classes. ActivitiesView draws the
 * screen, ActivitiesPresenterBase loads and posts, and ActivitiesEventListener ties them together.
 * The listener's constructor gives the presenter the view and gives the view the listener. Its
 * content object is what the window drives through createView, initViews, show and onDismissed.
 * Subclasses fill in the abstract steps, while the final methods here fix the order in which those
 * steps run.
 */
package im.getsocial.sdk.ui.communities.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.Mention;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.language.LocalizationProvider;
import im.getsocial.sdk.ui.UiAction;
import im.getsocial.sdk.ui.UiActionListener;
import im.getsocial.sdk.ui.communities.activity.permissions.CommunityPermissions;
import im.getsocial.sdk.ui.communities.activity.views.LikersViewBuilder;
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
import im.getsocial.sdk.ui.internal.window.ContentContract;
import im.getsocial.sdk.ui.internal.window.ScreenState;

import java.util.List;

/**
 * The activity feed's view and presenter.
 */
public final class ActivitiesContract {

    /**
     * Base for the feed's view. EventBus.inject in the constructor fills uiContext and core, so
     * both are set before subclass field initializers and constructor bodies run.
     */
    public abstract static class ActivitiesView extends Base.View {
        @Inject
        public UiContext uiContext;
        @Inject
        public LocalizationProvider core;
        /**
         * Set by the ActivitiesEventListener constructor. showLikers reads it, so the view must be
         * paired with a listener before likers are shown.
         */
        public ActivitiesEventListener eventListener;

        public ActivitiesView() {
            EventBus.inject(this);
        }

        /**
         * Reads the activity that the UI context holds at call time, so dialogs built later use
         * the then-current activity.
         */
        public final Activity context() {
            return uiContext.getActivity();
        }

        public final ActivitiesEventListener getEventListener() {
            return eventListener;
        }

        public final void setEventListener(ActivitiesEventListener eventListener) {
            this.eventListener = eventListener;
        }

        /**
         * Returns a new builder on each call, tied to the current activity.
         */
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

        public abstract boolean isAttached();

        public final void hideDialog() {
            dismissMediaPreview();
        }

        /**
         * Both hideDialog and hideDialogs lead to dismissMediaPreview; neither closes any other
         * dialog.
         */
        public final void hideDialogs() {
            hideDialog();
        }

        /**
         * The media viewer closes and the activity's likers open in the window.
         */
        public final void showLikers(GetSocialActivity activity) {
            hideDialog();
            // The likers screen gets the presenter's activity cache, so it works from the same
            // items as the feed.
            LikersViewBuilder.create(activity, eventListener.getPostPresenter().getActivityCache()).show();
        }
    }

    /**
     * The feed screen's events and its record in the window: the screen's list, input and row taps reach the
     * feed's presenter through it.
     */
    public abstract static class ActivitiesEventListener extends ScreenState.ViewProvider implements InputContainer.PostListener {
        @Inject
        public LocalizationProvider strings;
        /**
         * The host app's listener; without one, each action proceeds at once.
         */
        public UiActionListener uiActionListener = (action, pending) -> pending.proceed();
        public final ActivitiesView view;
        public final ActivitiesPresenterBase presenter;
        /**
         * The window drives the screen through this object. Each hook runs the view's part and the
         * subclass's part in a fixed order.
         */
        public final ContentContract.ContentView content = new ContentContract.ContentView() {
            @Override
            public View createView(FrameLayout parent) {
                // The action listener is set and the initial state is shown before the view's own
                // createView builds and returns the layout.
                ActivitiesEventListener.this.view.setActionListener(createActionListener());
                showInitialState();
                return ActivitiesEventListener.this.view.createView(parent);
            }

            @Override
            public void initViews() {
                ActivitiesEventListener.this.view.initViews();
                // The subclass's initView runs after the view's initViews has finished.
                initView();
            }

            @Override
            public void show() {
                // Permissions are requested before onShow each time the window shows the screen.
                presenter.loadPermissions();
                onShow();
            }

            @Override
            public void onDismissed() {
                // Dismissal ends the screen through the subclass's onDestroy.
                onDestroy();
            }
        };

        public ActivitiesEventListener(ActivitiesView view, ActivitiesPresenterBase presenter) {
            // Injection comes first, so strings is set before the rest of this constructor and the
            // subclass constructor run.
            EventBus.inject(this);
            this.view = view;
            this.presenter = presenter;
            // These two calls make the pairing two-way: the presenter reports to the view, and the
            // view's events reach this listener. Both happen before content can be used.
            presenter.setView(view);
            view.setEventListener(this);
        }

        public final ActivitiesView getView() {
            return view;
        }

        public final ActivitiesPresenterBase getPostPresenter() {
            return presenter;
        }

        @Override
        public final ContentContract.ContentView view() {
            return content;
        }

        /**
         * The window's header text and source name come from the subclass's getTitle and
         * getScreenName.
         */
        @Override
        public final String header() {
            return getTitle();
        }

        @Override
        public final String getSource() {
            return getScreenName();
        }

        public abstract ActionListener2 createActionListener();

        public abstract void showInitialState();

        public abstract void initView();

        public abstract void onFetchError(GetSocialError error);

        public abstract void onActivityTapped(GetSocialActivity activity);

        public abstract void onActivityReport(GetSocialActivity activity);

        public abstract void onRefresh();

        public abstract void onShow();

        public abstract void onActivitiesLoaded(List<GetSocialActivity> activities);

        public abstract String getTitle();

        public abstract String getScreenName();

        /**
         * Receives the post as a Pending step and decides when, or whether, to call proceed on it.
         */
        public abstract void postActivity(UiAction.Pending callback);

        public abstract void setPermissions(CommunityPermissions permissions, CommunitiesEntityType entityType, boolean canPost);

        public abstract void onAttach();

        public abstract void onDetach();

        public abstract void onDestroy();

        /**
         * The error goes to the presenter, and its answer is returned unchanged.
         */
        public final boolean handleError(GetSocialError error) {
            return presenter.handleError(error);
        }

        /**
         * The input's mention suggestions start with the app and the user.
         */
        public final void prepareCompose() {
            presenter.addDefaultSuggestions();
        }

        @Override
        public final void onPost(ActivityContent content) {
            // The post is wrapped as a Pending step: presenter.postActivity runs only when the
            // subclass's postActivity calls proceed on it, for example after uiActionListener lets
            // it through.
            postActivity(() -> presenter.postActivity(content));
        }

        public final void onHashtagSelected(HashtagPatterns hashtag) {
            view.hideLoading();
        }

        public final void onReactionSelected(ReactionItem user) {
            view.hideLoading();
        }

        public final void onBottomOverscroll() {
            // The refresh row above the newest post reloads from the first page, as when the screen shows.
            onShow();
        }

        /**
         * Overscrolling past the top asks the subclass to refresh.
         */
        public final void onTopOverscroll() {
            onRefresh();
        }

        /**
         * Asks before the post is deleted.
         */
        public final void deleteActivity(GetSocialActivity activity) {
            onActivityTapped(activity);
        }

        /**
         * The module has no share sheet, profile, tag feed or single-post screen; these taps do nothing.
         */
        public void shareActivity(GetSocialActivity activity) {
        }

        public void openActivity(GetSocialActivity activity) {
        }

        public void openUserProfile(User user) {
        }

        public void openMention(Mention mention) {
        }

        public void openTag(String tag) {
        }
    }

    /**
     * Presenter base bound to the post target given at construction; the ActivitiesEventListener
     * constructor sets the feed's view on it.
     */
    public abstract static class ActivitiesPresenterBase extends BaseActivityPresenter<ActivitiesView> {
        public ActivitiesPresenterBase(PostActivityTarget target) {
            super(target);
        }

        /**
         * Called each time the window shows the screen, before onShow.
         */
        public abstract void loadPermissions();

        /**
         * Left to the subclass: how the feed's activities are fetched.
         */
        public abstract void loadData();

        /**
         * Runs when the Pending step built in onPost is allowed to proceed.
         */
        public abstract void postActivity(ActivityContent content);
    }
}
