/*
 * Holds the abstract base for screens that list activities and comments in the dialog window, plus
 * the callbacks those screens hand out. BaseCommentsScreen injects its localization and UI context
 * through EventBus and keeps the presenter it is given. It also fixes the view lifecycle:
 * createView delegates to createContentView, and initViews runs setupViews and then the
 * presenter's onViewsMade. Subclasses supply the content view, the list, permissions, input,
 * suggestions, media preview and dialogs.
 */
package im.getsocial.sdk.ui.communities.internal;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.ReportingReason;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.language.LocalizationProvider;
import im.getsocial.sdk.ui.communities.activity.permissions.CommunityPermissions;
import im.getsocial.sdk.ui.communities.activity.users.ReactionItem;
import im.getsocial.sdk.ui.communities.common.BaseCommentsAdapter;
import im.getsocial.sdk.ui.communities.tagsuggestions.HashtagPatterns;
import im.getsocial.sdk.ui.internal.UiContext;
import im.getsocial.sdk.ui.internal.streams.DataStream;
import im.getsocial.sdk.ui.internal.window.ContentContract;

import java.util.List;

/**
 * The screens that list activities with their comments.
 */
public final class BaseContract {

    /**
     * A screen in the dialog window: its views are made by createContentView and setupViews, and its presenter
     * is told once they are ready.
     */
    public abstract static class BaseCommentsScreen<P extends BasePresenter<?, ?>> extends ContentContract.ContentView {
        @Inject
        public LocalizationProvider localization;

        @Inject
        public UiContext uiContext;

        public P presenter;

        public BaseCommentsScreen() {
            // Injection runs in the base constructor, so localization and uiContext are set before
            // any subclass constructor body runs.
            EventBus.inject(this);
        }

        public final P getPresenter() {
            return presenter;
        }

        /**
         * Must be called before initViews, which calls presenter.onViewsMade() and would throw a
         * NullPointerException on a null presenter.
         */
        public final void setPresenter(P presenter) {
            this.presenter = presenter;
        }

        public final Context context() {
            return window.getContext();
        }

        public final UiContext host() {
            return uiContext;
        }

        public final View rootView() {
            return view;
        }

        public final <T extends View> T findView(int id, Class<T> type) {
            // Class.cast gives null when the id is not in the layout and throws ClassCastException
            // when the view has another type; findView(id, ImageView.class) on a TextView fails at
            // once.
            return type.cast(view.findViewById(id));
        }

        public final AlertDialog.Builder dialogBuilder() {
            // A new builder on every call, built on the window's context.
            return new AlertDialog.Builder(context());
        }

        @Override
        public final View createView(FrameLayout parent) {
            // Final, so subclasses build their content only through createContentView, which
            // receives the same parent.
            return createContentView(parent);
        }

        @Override
        public final void initViews() {
            // setupViews runs first so the presenter's onViewsMade finds the views bound;
            // reversing them would let the presenter fill views that are not set up yet.
            setupViews();
            presenter.onViewsMade();
        }

        public abstract View createContentView(ViewGroup parent);

        public abstract void setupViews();

        public abstract void setActivities(List<GetSocialActivity> activities);

        public abstract void setPermissions(CommunityPermissions permissions, CommunitiesEntityType entityType, boolean moderator);

        public abstract void setActionListener(ActionListener2 listener);

        public abstract void setCommentingAvailable(boolean available);

        public abstract void clearInput();

        public abstract void finishLoading();

        public abstract void onPostsUpdated();

        public abstract DataStream<HashtagPatterns> hashtagStream();

        public abstract DataStream<ReactionItem> reactionsStream();

        public abstract void showHashtagSuggestions(List<HashtagPatterns> tags);

        public abstract void showReactionSuggestions(List<ReactionItem> items);

        public abstract void hideReactionSuggestions();

        public abstract void showSuggestionsLoading();

        public abstract void hideSuggestionsLoading();

        public abstract void removeLoadingOverlay();

        public abstract void showMediaPreview(GetSocialActivity activity);

        public abstract void updateMediaPreview(GetSocialActivity activity);

        public abstract void dismissMediaPreview();

        public abstract void showActionDialog(String action, DeleteConfirmCallback callback);

        public abstract void showReportDialog(ReportReasonCallback callback);

        /**
         * What a tap in the list does: the adapter's row events.
         */
        public static class ActionListener2 extends BaseCommentsAdapter.CommentsAdapterListener {
            /**
             * A tap on a post's like count; the screen that sets the listener opens the likers.
             */
            public void onLikesClicked(final GetSocialActivity activity) {
            }

            /**
             * Empty by default; a screen's listener overrides only the events it handles.
             */
            public void onActivityOpen(final GetSocialActivity activity) {
            }
        }

        public interface DeleteConfirmCallback {
            /**
             * Callback for showActionDialog, run when the shown action is confirmed.
             */
            void onConfirm();
        }

        public interface ReportReasonCallback {
            /**
             * Receives the reason picked in the dialog opened by showReportDialog.
             */
            void onReasonSelected(ReportingReason reason);
        }
    }
}
