/*
 * Builds and runs the activity feed screen: a list inside a frame container, an input bar, a popup
 * for hashtag or user suggestions, a media preview dialog, and report and delete dialogs. The view
 * keeps the shown activities in its own list, which the adapter reads. It also keeps the
 * permissions that gate posting, reacting and the placeholder text. Until setPermissions runs,
 * placeholder requests are deferred by a flag and data changes are not pushed to the adapter.
 * createView must run before initViews, which uses the list and input that createView builds.
 */
package im.getsocial.sdk.ui.communities.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import im.getsocial.sdk.communities.CommunitiesAction;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.ReportingReason;
import im.getsocial.sdk.ui.R;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.ui.communities.common.BaseCommentsAdapter;
import im.getsocial.sdk.ui.communities.internal.BaseContract.BaseCommentsScreen.ActionListener2;
import im.getsocial.sdk.ui.communities.internal.BaseContract.BaseCommentsScreen.DeleteConfirmCallback;
import im.getsocial.sdk.ui.communities.internal.BaseContract.BaseCommentsScreen.ReportReasonCallback;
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
import im.getsocial.sdk.ui.internal.views.InputContainer;
import im.getsocial.sdk.ui.internal.views.LoadingIndicator;
import im.getsocial.sdk.ui.internal.views.OverscrollView;
import im.getsocial.sdk.ui.internal.views.OverscrollingListView;
import im.getsocial.sdk.ui.internal.views.PlaceholderView;

import java.util.ArrayList;
import java.util.List;

public class CommunityActivitiesView extends ActivitiesContract.ActivitiesView {
  /**
   * Backing list shared with the adapter; showActivities replaces its contents in place, so the
   * adapter keeps reading the same reference.
   */
  public final List<GetSocialActivity> activities = new ArrayList<>();
  /**
   * Set when a placeholder is requested before permissions exist; setPermissions shows it if the
   * feed is still empty at that point.
   */
  public boolean pendingPlaceholder;
  public ActionListener2 actionListener;
  public BaseCommentsAdapter adapter;
  public InputContainer inputContainer;
  public OverscrollingListView listView;
  public FrameLayout container;
  /**
   * Suggestion popup for hashtags or users; it is null while none is shown and is created on
   * demand by getOrCreateLoadingView.
   */
  public MentionsView loadingView;
  public ExpandedMediaDialog mediaDialog;
  /**
   * Null until setPermissions is called; showPlaceholder and showActivities check it before using
   * the adapter.
   */
  public CommunityPermissions permissions;

  @Override
  public final View createView(final ViewGroup parent) {
    // With a non-null parent, inflate attaches the layout to it and returns the parent, so the
    // container is found by searching under the parent.
    View activitiesRootView = LayoutInflater.from(context()).inflate(R.layout.contentview_activities, parent);
    inputContainer = new InputContainer(context());
    // The bottom overscroll view triggers a refresh and the top one loads more; both report
    // through the event listener.
    listView = new OverscrollingListView(context(), new BottomOverscrollView(context()), new TopOverscrollView(context()));

    container = (FrameLayout) activitiesRootView.findViewById(R.id.container_activities);
    container.addView(listView);

    return activitiesRootView;
  }

  @Override
  public final void initViews() {
    inputContainer.setListener(getEventListener());
    // The input bar uses the primary background colour from the style registry's config.
    final int backgroundColor = StyleRegistry.getInstance().getConfig().getElements().getBackground().getPrimaryColor().getArgb();
    inputContainer.setBackgroundColor(backgroundColor);
    inputContainer.setHint(core.currentLanguage().commentHint);

    // The adapter receives this view so it can read permissions while binding, and the shared
    // activities list so that in-place updates reach it.
    adapter = new ActivitiesAdapter(this, context(), activities, actionListener);
    listView.setAdapter(adapter);
    listView.setSeparator(null);
  }

  @Override
  public final void showPlaceholder() {
    // Without permissions it is not yet known whether the message must be shortened, so the
    // request is remembered and replayed from setPermissions.
    if (permissions == null) {
      pendingPlaceholder = true;
      return;
    }
    String message = core.currentLanguage().placeholderMessage;
    if (!permissions.hasPermission(CommunitiesAction.POST)) {
      // For users who may not post, the message is cut at the furthest of the first Latin full
      // stop, Devanagari danda and ideographic full stop; for example, "No posts yet. Be the
      // first." has its first period at 12 and becomes "No posts yet".
      int[] indexes = new int[] { message.indexOf('.'), message.indexOf('।'), message.indexOf('。') };
      int maxIndex = -1;
      for (int index : indexes) {
        maxIndex = Math.max(maxIndex, index);
      }
      // A result of -1 means none of the three marks appears, so the whole message is kept.
      if (maxIndex != -1) {
        message = message.substring(0, maxIndex);
      }
    }
    String title = core.currentLanguage().placeholderTitle;
    String subtitleColor = null;

    final PlaceholderView placeholderView = new PlaceholderView(context());
    placeholderView.setTexts(title, message, subtitleColor);
    // The placeholder takes the full width and the list's current height, so it fills the area the
    // list occupies.
    placeholderView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, listView.getHeight()));

    adapter.setPlaceholderView(placeholderView);
    // Keeps the list drawn above the container's other children, such as an open suggestion popup.
    container.bringChildToFront(listView);
  }

  @Override
  public final void hidePlaceholder() {
    PlaceholderView.hide(container);
  }

  @Override
  public final void scrollToTop() {
    // Posting defers the scroll to a later turn of the UI thread's queue, after work already
    // queued there, such as layout.
    listView.post(new Runnable() {
      @Override
      public void run() {
        listView.scrollToPosition(0);
      }
    });
  }

  @Override
  public final void finishLoading() {
    listView.finishLoading();
  }

  @Override
  public final void clearInput() {
    inputContainer.clear();
  }

  @Override
  public final DataStream<ReactionItem> getReactionStream() {
    return inputContainer.reactionsStream();
  }

  @Override
  public final void checkUsersLoaded() {
    // Only a popup that holds hashtag suggestions is closed here; a user-suggestion popup waits
    // for onReactionsLoaded.
    if (loadingView != null && loadingView.isAdapterOf(TagSuggestionsAdapter.class)) {
      hideLoading();
    }
  }

  @Override
  public final void showActivities(final List<GetSocialActivity> activities) {
    this.activities.clear();
    this.activities.addAll(activities);
    // Before permissions arrive, the adapter is not notified; setPermissions calls
    // notifyDataSetChanged and picks up these rows then.
    if (permissions != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public final void showLoading() {
    if (loadingView != null) {
      LoadingIndicator.show(loadingView);
    }
  }

  @Override
  public final void hideLoading() {
    // Clearing the reference makes the next suggestion request build a new popup.
    container.removeView(loadingView);
    loadingView = null;
    // A next page that came (or none left) ends the load-more row too.
    listView.finishLoading();
  }

  @Override
  public final void dismissMediaPreview() {
    if (isMediaPreviewShowing()) {
      // The reference is cleared so that later preview checks see no dialog.
      mediaDialog.dismiss();
      mediaDialog = null;
    }
  }

  @Override
  public final void hideLoadingIndicator() {
    if (loadingView != null) {
      LoadingIndicator.hide(loadingView);
    }
  }

  @Override
  public final void onReactionsLoaded() {
    // Closes the popup only when it holds user suggestions.
    if (loadingView != null && loadingView.isAdapterOf(ReactionItemFactory.class)) {
      hideLoading();
    }
  }

  @Override
  public final DataStream<HashtagPatterns> getHashtagStream() {
    return inputContainer.hashtagStream();
  }

  @Override
  public final void showTagSuggestions(List<HashtagPatterns> hashtags) {
    // Reuses an open popup; the adapter class passed as a key lets checkUsersLoaded and
    // onReactionsLoaded tell which list the popup holds.
    getOrCreateLoadingView().showItems(TagSuggestionsAdapter.class, new ItemBinder<HashtagPatterns>() {
      @Override
      public ItemProvider<HashtagPatterns> createProvider() {
        return new TagSuggestionsAdapter(context());
      }

      @Override
      public void onItemSelected(HashtagPatterns item) {
        getEventListener().onHashtagSelected(item);
      }
    }, hashtags);
  }

  @Override
  public final void showUserSuggestions(List<ReactionItem> reactions) {
    getOrCreateLoadingView().showItems(ReactionItemFactory.class, new ItemBinder<ReactionItem>() {
      @Override
      public ItemProvider<ReactionItem> createProvider() {
        return new ReactionItemFactory(context());
      }

      @Override
      public void onItemSelected(ReactionItem item) {
        getEventListener().onReactionSelected(item);
      }
    }, reactions);
  }

  /**
   * A failed load covers the list only while it is empty; otherwise the rows stay and the error is a toast.
   */
  @Override
  public final void showLoadError(final GetSocialError error) {
    if (activities.isEmpty()) {
      final PlaceholderView placeholderView = new PlaceholderView(context());
      placeholderView.setTexts(core.currentLanguage().errorTitle, core.currentLanguage().errorMessage, null);
      adapter.setPlaceholderView(placeholderView);
    } else {
      showError(error);
    }
  }

  @Override
  public final void showPostError(final GetSocialError error) {
    showError(error);
  }

  @Override
  public final void showError(final GetSocialError error) {
    // Every error shown this way becomes a long toast carrying the error's message.
    Toast.makeText(context(), error.getMessage(), Toast.LENGTH_LONG).show();
  }

  @Override
  public final void showActivityReported() {
    // A completed report only clears the popup's loading indicator.
    hideLoadingIndicator();
  }

  @Override
  public final boolean isAttached() {
    // False before createView has built the list, and while the list is not attached to a window.
    return listView != null && listView.isAttachedToWindow();
  }

  private boolean isMediaPreviewShowing() {
    return mediaDialog != null && mediaDialog.isShowing();
  }

  private MentionsView getOrCreateLoadingView() {
    if (loadingView == null) {
      loadingView = new MentionsView(context());
      container.addView(loadingView);
      // A new popup is added on top of the container and styled for mentions.
      ViewStyler.create(context()).styleMentions(loadingView, true);
    }
    return loadingView;
  }

  @Override
  public final void updateMediaPreview(GetSocialActivity activity) {
    if (isMediaPreviewShowing()) {
      // The open dialog is moved to the updated activity and its counts are bound again.
      mediaDialog.setActivity(activity);
      mediaDialog.bindCounts();
    }
  }

  @Override
  public final void setInputEnabled(boolean enabled) {
    inputContainer.setInputAvailable(enabled);
  }

  @Override
  public final void setActionListener(ActionListener2 actionListener) {
    this.actionListener = actionListener;
  }

  @Override
  public final void showReportDialog(final ReportReasonCallback reportCallback) {
    dialogBuilder()
        .setItems(new CharSequence[] { core.currentLanguage().spamLabel, core.currentLanguage().inappropriateLabel }, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(final DialogInterface dialog, final int which) {
            switch (which) {
              case 0:
                reportCallback.onReasonSelected(ReportingReason.SPAM);
                break;
              case 1:
                reportCallback.onReasonSelected(ReportingReason.INAPPROPRIATE_CONTENT);
                break;
            }
            dialog.dismiss();
          }
        })
        .setNegativeButton(core.currentLanguage().cancelLabel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(final DialogInterface dialog, final int which) {
            dialog.dismiss();
          }
        })
        .show();
  }

  @Override
  public final void showDeleteDialog(String activityId, final DeleteConfirmCallback deleteCallback) {
    dialogBuilder()
        .setItems(new CharSequence[] { activityId }, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(final DialogInterface dialog, final int which) {
            if (which == 0) {
              deleteCallback.onConfirm();
            }
            dialog.dismiss();
          }
        })
        .setNegativeButton(core.currentLanguage().cancelLabel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(final DialogInterface dialog, final int which) {
            dialog.dismiss();
          }
        })
        .show();
  }

  @Override
  public final void showMediaPreview(GetSocialActivity activity) {
    // A new dialog replaces any earlier reference. It shares the adapter's action listener and is
    // shown through the activity's fragment manager under the tag MediaPreview.
    mediaDialog = new ExpandedMediaDialog();
    mediaDialog.setActivity(activity);
    mediaDialog.setActionListener(actionListener);
    mediaDialog.show(context().getFragmentManager(), "MediaPreview");
  }

  @Override
  public final void setPermissions(CommunityPermissions permissions, CommunitiesEntityType type, boolean joined) {
    // Permissions are stored first so that the adapter refresh and the deferred placeholder both
    // read the new value.
    this.permissions = permissions;
    adapter.notifyDataSetChanged();
    if (this.permissions.hasPermission(CommunitiesAction.POST)) {
      // Posting users get the input as the list header. An empty feed shows the deferred
      // placeholder.
      listView.addHeaderView(inputContainer);
    }
    // The deferred placeholder appears only if no activities arrived meanwhile, and the flag is
    // cleared once it is shown.
    if (activities.isEmpty() && pendingPlaceholder) {
      showPlaceholder();
      pendingPlaceholder = false;
    }
    // In a group, members keep the actions on their own activities.
    adapter.setAllowOwnActions(joined);
    // The entity type is passed to the adapter on every permissions update.
    adapter.setEntityType(type);
  }

  /**
   * Overscroll at the bottom edge shows the pull-to-refresh labels, calls onBottomOverscroll when
   * triggered and aligns its content to the bottom.
   */
  public class BottomOverscrollView extends OverscrollView {
    public BottomOverscrollView(final Context context) {
      super(context, core.currentLanguage().pullToRefreshLabel, core.currentLanguage().refreshingLabel, new Runnable() {
        @Override
        public void run() {
          getEventListener().onBottomOverscroll();
        }
      });
      setGravity(Gravity.BOTTOM);
    }
  }

  /**
   * Overscroll at the top edge shows the load-more labels and calls onTopOverscroll when
   * triggered.
   */
  public class TopOverscrollView extends OverscrollView {
    public TopOverscrollView(final Context context) {
      super(context, core.currentLanguage().loadMoreLabel, core.currentLanguage().loadingLabel, new Runnable() {
        @Override
        public void run() {
          getEventListener().onTopOverscroll();
        }
      });
    }
  }
}
