/*
 * Android screen for one activity and its comments: the activity sits in a list header above the
 * comment rows, together with a load-more button, and a comment input sits below the list.
 * createContentView must run before setupViews, which builds the adapter and header around the
 * list it created. setPermissions must precede setActivity and row binding, since both read the
 * stored permissions. The presenter pushes data in and drives scrolling, dialogs and suggestions.
 * One overlay serves both hashtag and reaction suggestions and is built on demand.
 */
package im.getsocial.sdk.ui.communities.comments;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.communities.CommunitiesAction;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.ReportingReason;
import im.getsocial.sdk.ui.R;
import im.getsocial.sdk.ui.communities.internal.BaseContract;
import im.getsocial.sdk.ui.communities.media.ExpandedMediaDialog;
import im.getsocial.sdk.ui.communities.activity.permissions.CommunityPermissions;
import im.getsocial.sdk.ui.communities.activity.users.ReactionItem;
import im.getsocial.sdk.ui.communities.activity.users.ReactionItemFactory;
import im.getsocial.sdk.ui.communities.suggestions.ItemBinder;
import im.getsocial.sdk.ui.communities.suggestions.ItemProvider;
import im.getsocial.sdk.ui.communities.suggestions.MentionsView;
import im.getsocial.sdk.ui.communities.tagsuggestions.HashtagPatterns;
import im.getsocial.sdk.ui.communities.tagsuggestions.TagSuggestionsAdapter;
import im.getsocial.sdk.ui.internal.streams.DataStream;
import im.getsocial.sdk.ui.internal.style.ViewStyler;
import im.getsocial.sdk.ui.internal.theme.StyleRegistry;
import im.getsocial.sdk.ui.internal.theme.elements.ButtonSpec;
import im.getsocial.sdk.ui.internal.views.ActivityContainerView;
import im.getsocial.sdk.ui.internal.views.AssetButton;
import im.getsocial.sdk.ui.internal.views.InputContainer;
import im.getsocial.sdk.ui.internal.views.LoadingIndicator;
import im.getsocial.sdk.ui.internal.views.OverscrollingListView;

import java.util.ArrayList;
import java.util.List;

public class CommentsScreen extends CommentsContract.CommentsView {

    /**
     * Backing list for the adapter; kept final so the adapter always sees the same instance, which
     * setActivities refills.
     */
    public final List<GetSocialActivity> activities = new ArrayList<>();
    public ArrayAdapter<GetSocialActivity> adapter;
    public OverscrollingListView listView;
    public ActivityContainerView activityContainer;
    public InputContainer inputContainer;
    public View loadMoreContainer;
    /**
     * Set together by setPermissions and read by setActivity and by CommentsAdapter on each bind.
     */
    public CommunitiesEntityType entityType;
    public boolean moderator;
    public CommunityPermissions permissions;
    public GetSocialActivity activity;
    /**
     * Suggestion overlay; null whenever no suggestions are shown.
     */
    public MentionsView mentionsView;
    /**
     * Last media preview opened; dismissMediaPreview clears it only while it is still showing.
     */
    public ExpandedMediaDialog mediaDialog;

    /**
     * Listener from setActionListener, passed to the adapter and the media dialog; kept separate
     * from getPresenter().
     */
    public BaseContract.BaseCommentsScreen.ActionListener2 presenter;

    // Lets listeners outside this class reach the screen's presenter.
    public static Object presenterOf(CommentsScreen screen) {
        return screen.getPresenter();
    }

    @Override
    public final View createContentView(ViewGroup parent) {
        // Inflating with a parent attaches the layout to it and returns the parent, so the lookup
        // below searches the parent's whole tree.
        View contentView = LayoutInflater.from(context()).inflate(R.layout.contentview_comments, parent);

        // The list is created in code and placed in the frame; setupViews relies on this field
        // being set first.
        listView = new OverscrollingListView(context(), null, null);
        ((FrameLayout) contentView.findViewById(R.id.list_view_comments)).addView(listView);

        return contentView;
    }

    @Override
    public final void setupViews() {
        inputContainer = findView(R.id.post_comment_container, InputContainer.class);
        // Posts typed here go to the presenter, which implements PostListener.
        inputContainer.setListener(getPresenter());
        inputContainer.setHint(localization.currentLanguage().commentHint);
        inputContainer.setBackgroundColor(StyleRegistry.getInstance().getConfig().getElements().getInputField().getBackgroundColor().getArgb());
        ViewStyler.create(context()).styleInputField(inputContainer.inputField);

        // The adapter gets the listener stored by setActionListener, so that call must come
        // earlier or the adapter receives null.
        adapter = new CommentsAdapter(this, context(), activities, presenter);

        final OverscrollingListView listView = this.listView;
        // The activity and the load-more button share one header row, so comment rows start at
        // list position 1.
        LinearLayout header = (LinearLayout) LayoutInflater.from(context()).inflate(R.layout.header_comments_view, null);
        activityContainer = header.findViewById(R.id.header_activity_post_view);
        activityContainer.showDivider();
        activityContainer.setMaxLines(100);

        final AssetButton loadMoreButton = header.findViewById(R.id.load_more_button);
        loadMoreButton.setText(localization.currentLanguage().loadMoreComments);
        loadMoreButton.setContentDescription(localization.currentLanguage().loadMoreComments);
        loadMoreButton.setFocusable(true);
        final ButtonSpec buttonSpec = StyleRegistry.getInstance().getConfig().getElements().getTertiaryButton();
        ViewStyler.create(context()).applyButtonSpec(loadMoreButton, buttonSpec);
        // Clicks reach the presenter's onLoadMore through LoadMoreListener.
        loadMoreButton.setOnClickListener(new LoadMoreListener(this));
        loadMoreContainer = header.findViewById(R.id.load_more_button_container);
        loadMoreContainer.setBackgroundColor(StyleRegistry.getInstance().getConfig().getElements().getBackground().getPrimaryColor().getArgb());
        listView.addHeader(header);

        listView.setItemsAdapter(adapter);
        listView.setSeparator((Drawable) null);

        // Load more starts hidden until the presenter shows it.
        setLoadMoreVisible(false);
    }

    @Override
    public final void setActivities(List<GetSocialActivity> activities) {
        // Refilled in place because the field is final and this same list was handed to the
        // adapter; the notify call then redraws the rows.
        this.activities.clear();
        this.activities.addAll(activities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showReactionSuggestions(final List<ReactionItem> items) {
        // Reuses or creates the overlay and fills it with reaction items; a pick goes to the
        // presenter's onReactionSelected.
        ensureLoadingOverlay().showItems(ReactionItemFactory.class, new ItemBinder<ReactionItem>() {
            @Override
            public ItemProvider<ReactionItem> createProvider() {
                return new ReactionItemFactory(context());
            }

            @Override
            public void onItemSelected(ReactionItem item) {
                ((CommentsContract.CommentsPresenter) getPresenter()).onReactionSelected(item);
            }
        }, items);
    }

    @Override
    public final DataStream<HashtagPatterns> hashtagStream() {
        return inputContainer.hashtagStream();
    }

    @Override
    public final void showHashtagSuggestions(List<HashtagPatterns> tags) {
        // Same shared overlay as for reactions, now filled with hashtag items; a pick calls
        // onHashtagSelected.
        ensureLoadingOverlay().showItems(TagSuggestionsAdapter.class, new ItemBinder<HashtagPatterns>() {

            @Override
            public ItemProvider<HashtagPatterns> createProvider() {
                return new TagSuggestionsAdapter(context());
            }

            @Override
            public void onItemSelected(HashtagPatterns item) {
                ((CommentsContract.CommentsPresenter) getPresenter()).onHashtagSelected(item);
            }
        }, tags);
    }

    // Lazily adds the suggestions overlay to the root view.
    private MentionsView ensureLoadingOverlay() {
        // Built at most once until removeLoadingOverlay clears the field, after which the next
        // call builds a fresh overlay.
        if (mentionsView == null) {
            mentionsView = new MentionsView(context());
            ((ViewGroup) rootView()).addView(mentionsView);
            ViewStyler.create(context()).styleMentions(mentionsView, false);
        }
        return mentionsView;
    }

    @Override
    public final void onPostsUpdated() {
        // Closes the overlay only when it is showing hashtag suggestions, leaving reaction
        // suggestions open.
        if (mentionsView != null && mentionsView.isAdapterOf(TagSuggestionsAdapter.class)) {
            removeLoadingOverlay();
        }
    }

    @Override
    public final void removeLoadingOverlay() {
        ((ViewGroup) rootView()).removeView(mentionsView);
        mentionsView = null;
    }

    @Override
    public final void scrollToBottom() {
        // Comment rows sit at positions 1 to size because of the header, so size is the last row:
        // with 3 comments this scrolls to position 3.
        listView.scrollToPosition(activities.size());
    }

    @Override
    public final void finishLoading() {
        this.listView.finishLoading();
    }

    @Override
    public final DataStream<ReactionItem> reactionsStream() {
        return inputContainer.reactionsStream();
    }

    @Override
    public final void clearInput() {
        inputContainer.clear();
    }

    @Override
    public final void dismissMediaPreview() {
        // Only a dialog still on screen is dismissed and dropped; a dialog that has already closed
        // keeps its reference.
        if (hasMediaDialog()) {
            mediaDialog.dismiss();
            mediaDialog = null;
        }
    }

    @Override
    public final void hideReactionSuggestions() {
        if (mentionsView != null && mentionsView.isAdapterOf(ReactionItemFactory.class)) {
            removeLoadingOverlay();
        }
    }

    @Override
    public final void hideSuggestionsLoading() {
        // Both loading methods do nothing while no overlay exists.
        if (mentionsView != null) {
            LoadingIndicator.hide(mentionsView);
        }
    }

    @Override
    public final void showSuggestionsLoading() {
        if (mentionsView != null) {
            LoadingIndicator.show(mentionsView);
        }
    }

    @Override
    public final void setActivity(GetSocialActivity response) {
        // Stored so that the more-button check below uses this activity.
        activity = response;

        activityContainer.bind(response);
        // permissions comes from setPermissions, which must have run before this call.
        activityContainer.setLikeVisible(this.permissions.hasPermission(CommunitiesAction.REACT));
        // In groups, only moderators get this option on their own activities.
        if (entityType == CommunitiesEntityType.GROUP) {
            // Example: a non-moderator sees the button on other users' posts but not on their own,
            // while a moderator always sees it.
            activityContainer.setMoreVisible(moderator || !activity.getAuthor().getId().equals(GetSocial.getCurrentUser().getId()));
        } else {
            activityContainer.setMoreVisible(true);
        }
    }

    @Override
    public final void updateMediaPreview(GetSocialActivity response) {
        // Refreshes the open preview with the new activity and its counts; nothing happens if no
        // preview is showing.
        if (hasMediaDialog()) {
            mediaDialog.setActivity(response);
            mediaDialog.bindCounts();
        }
    }

    @Override
    public final void setCommentingAvailable(boolean featureAvailable) {
        inputContainer.setInputAvailable(featureAvailable);
    }

    @Override
    public final void setActionListener(BaseContract.BaseCommentsScreen.ActionListener2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void setLoadMoreVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the header.
        this.loadMoreContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showActionDialog(String action, final BaseContract.BaseCommentsScreen.DeleteConfirmCallback callback) {
        // A one-entry menu: picking entry 0 confirms and then closes the dialog, while Cancel only
        // closes it.
        final CharSequence[] items = new CharSequence[]{action};

        dialogBuilder()
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                callback.onConfirm();
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(localization.currentLanguage().cancelLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public final void showMediaPreview(GetSocialActivity comment) {
        // Each call builds a new dialog and replaces the stored one; its actions report to the
        // stored listener.
        mediaDialog = new ExpandedMediaDialog();
        mediaDialog.setActivity(comment);
        mediaDialog.setActionListener(presenter);
        // Shown through the host activity's fragment manager under the tag MediaPreview.
        mediaDialog.show(host().getActivity().getFragmentManager(), "MediaPreview");
    }

    @Override
    public final void showReportDialog(final BaseContract.BaseCommentsScreen.ReportReasonCallback callback) {
        // Entry order must match the switch below: 0 is spam and 1 is inappropriate content.
        final CharSequence[] items = new CharSequence[]{localization.currentLanguage().spamLabel,
                localization.currentLanguage().inappropriateLabel};

        dialogBuilder()
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                callback.onReasonSelected(ReportingReason.SPAM);
                                break;
                            case 1:
                                callback.onReasonSelected(ReportingReason.INAPPROPRIATE_CONTENT);
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(localization.currentLanguage().cancelLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public final void setPermissions(CommunityPermissions permissions, CommunitiesEntityType entityType, boolean moderator) {
        // Without COMMENT permission the input is hidden entirely; the values stored below are
        // read later by setActivity and the adapter.
        inputContainer.setVisibility(permissions.hasPermission(CommunitiesAction.COMMENT) ? View.VISIBLE : View.GONE);
        this.moderator = moderator;
        this.entityType = entityType;
        this.permissions = permissions;
    }

    @Override
    public final void setActivityEventListener(ActivityContainerView.OnActivityEventListener listener) {
        activityContainer.setEventListener(listener);
    }

    @Override
    public final void scrollToComment(String commentId) {
        // Linear search for the first comment with this id, and if none matches nothing scrolls.
        // Example: a match at index 2 scrolls to row 3.
        for (int i = 0; i < activities.size(); i++) {
            if (commentId.equals(activities.get(i).getId())) {
                // +1 skips the header row.
                listView.scrollToPosition(i + 1);
                return;
            }
        }
    }

    private boolean hasMediaDialog() {
        // True only while a preview exists and is still showing.
        return mediaDialog != null && mediaDialog.isShowing();
    }
}
