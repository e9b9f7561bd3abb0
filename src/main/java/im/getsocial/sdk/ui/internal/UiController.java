/*
 * Drives the dialog UI across activity lifecycle callbacks. On create it records the current
 * activity and loads a style once; on pause it parks the ViewStateController in the activity
 * through FragmentHelper; on resume it takes the controller back and resumes it. show requires a
 * loaded style, builds the dialog lazily and hands the builder's view provider and state listener
 * to the presenter, deferring until the window is attached if needed. Actions of type
 * open_activity and open_invites are mapped to the matching view builders.
 */
package im.getsocial.sdk.ui.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.communities.ActivitiesQuery;
import im.getsocial.sdk.communities.UserId;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.ConfigKey;
import im.getsocial.sdk.internal.core.ConfigReader;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.util.LogSanitizer;
import im.getsocial.sdk.internal.app.ActivityLifecycleAdapter;
import im.getsocial.sdk.ui.ViewBuilder;
import im.getsocial.sdk.ui.ViewBuilderHelper;
import im.getsocial.sdk.ui.ViewStateListener;
import im.getsocial.sdk.ui.communities.ActivityDetailsViewBuilder;
import im.getsocial.sdk.ui.communities.ActivityFeedViewBuilder;
import im.getsocial.sdk.ui.internal.theme.StyleRegistry;
import im.getsocial.sdk.ui.internal.window.DialogContract;
import im.getsocial.sdk.ui.internal.window.DialogWindow;
import im.getsocial.sdk.ui.internal.fragment.FragmentHelper;
import im.getsocial.sdk.ui.internal.window.ScreenState;
import im.getsocial.sdk.ui.internal.window.ViewStateController;
import im.getsocial.sdk.ui.invites.InvitesViewBuilder;

import java.util.Map;

public class UiController
{
  @Inject
  public ConfigReader configReader;

  @Inject
  public StyleRegistry styleRegistry;

  @Inject
  public UiContext uiContext;
  public static final Logger logger = LoggerFactory.getLogger(UiController.class);
  public DialogContract.Presenter presenter;
  public DialogContract.DialogView dialogView;

  public UiController()
  {
    EventBus.inject(this);
  }

  private void createDialog()
  {
    // The window and the presenter are made together, and only when no window exists; clearing
    // dialogView after an activity change forces a new pair that replaces the old presenter.
    if (dialogView == null)
    {
      DialogWindow dialogWindow = new DialogWindow();
      dialogView = dialogWindow;
      presenter = new ViewStateController(dialogWindow);
    }
  }

  public final void hide()
  {
    if (presenter != null)
    {
      // If an activity change cleared dialogView, createDialog swaps in a fresh presenter here, so
      // onFinished goes to that one.
      createDialog();
      presenter.onFinished(true);
    }
  }

  public final void handleAction(Action action)
  {
    // The type string is first mapped to an index; unknown types keep -1 and match no case, so the
    // action is ignored.
    int i = -1;
    switch (action.getType())
    {
      case "open_activity":
        i = 0;
        break;
      case "open_invites":
        i = 1;
        break;
    }

    switch (i)
    {
      case 0:
        Map<String, String> data = action.getData();
        String topicId = data.get("$topic_id");
        String groupId = data.get("$group_id");
        String activityId = data.get("$activity_id");
        String commentId = data.get("$comment_id");
        String userId = data.get("$user_id");
        // An activity id wins over every other key and is shown with the optional comment id.
        // Otherwise a feed is opened by the first present of group, topic and user, and a lone
        // comment id opens details for it. Example: data with $topic_id and $user_id opens the
        // topic feed.
        if (activityId != null)
        {
          ActivityDetailsViewBuilder.create(activityId).setCommentId(commentId).show();
        }
        else if (topicId != null || commentId != null || userId != null || groupId != null)
        {
          if (groupId != null)
          {
            ActivityFeedViewBuilder.create(ActivitiesQuery.activitiesInGroup(groupId)).show();
          } else if (topicId != null)
          {
            ActivityFeedViewBuilder.create(ActivitiesQuery.activitiesInTopic(topicId)).show();
          } else if (userId != null)
          {
            ActivityFeedViewBuilder.create(ActivitiesQuery.feedOf(UserId.create(userId))).show();
          } else
          {
            ActivityDetailsViewBuilder.create(commentId).show();
          }
        } else
        {
          logger.warn("Action open_activity should contain $topic_id or $activity_id or $user_id or $group_id");
        }
        break;
      case 1:
        new InvitesViewBuilder().show();
        break;
    }
  }

  public static void handleResumed(UiController controller, Activity activity)
  {
    // A different activity needs a new window, so the old dialog view is dropped before the
    // activity is stored.
    if (controller.uiContext.getActivity() != activity)
    {
      controller.dialogView = null;
      controller.uiContext.setActivity(activity);
    }

    // restore the presenter saved when the activity was paused
    ViewStateController oldPresenter = FragmentHelper.getController(activity);
    FragmentHelper.detach(activity);
    if (oldPresenter != null)
    {
      controller.presenter = oldPresenter;
      // The restored presenter brings its own window, replacing any view created since the pause.
      controller.dialogView = oldPresenter.view();
      controller.presenter.onResume();
    }
  }

  public static void handlePaused(UiController controller, Activity activity)
  {
    if (controller.presenter instanceof ViewStateController)
    {
      // The controller is attached before onPause so it is stored in the activity while it pauses;
      // presenters of other types are neither stored nor paused.
      FragmentHelper.attach(activity, (ViewStateController) controller.presenter);

      controller.presenter.onPause();
    }
  }

  public final boolean hasStyle()
  {
    return styleRegistry.loadDefault(uiContext.getActivity());
  }

  public final boolean hasStyle(String styleName)
  {
    return styleRegistry.load(uiContext.getActivity(), styleName);
  }

  public static void handleCreated(UiController controller, Activity activity)
  {
    if (controller.uiContext.getActivity() != activity)
    {
      controller.dialogView = null;
      controller.uiContext.setActivity(activity);
    }

    // Style loading happens once: a non-blank configured style name is tried first, and the
    // default style is loaded only if that name is blank or fails to load.
    if (!controller.styleRegistry.isLoaded())
    {
      String styleContainerName = controller.configReader.getString(ConfigKey.uiConfig);

      if (!LogSanitizer.isBlank(styleContainerName) &&
          controller.hasStyle(styleContainerName))
      {
        return;
      }

      controller.hasStyle();
    }
  }

  public final boolean show(final ViewBuilder builder)
  {
    if (!styleRegistry.isLoaded())
    {
      logger.warn("Can not show GetSocial view if UI config was not loaded");
      return false;
    }

    styleRegistry.applyTo(uiContext.getActivity());

    createDialog();
    View decoreView = uiContext.getActivity().getWindow().getDecorView();
    // Without a window token the decor view is not attached yet. The show is retried once it is,
    // posted to the view so it runs after attachment completes, and this call still returns true.
    if (decoreView.getWindowToken() == null)
    {
      decoreView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
      {

        private void show(ViewBuilder target)
        {
          UiController.this.show(target);
        }

        @Override
        public void onViewAttachedToWindow(final View v)
        {
          v.post(new Runnable()
          {
            @Override
            public void run()
            {
              show(builder);
            }
          });
          // The listener removes itself so that a later re-attach does not show the view again.
          v.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewDetachedFromWindow(View v)
        {
        }
      });
      return true;
    }

    ViewStateListener viewStateListener = ViewBuilderHelper.stateListener(builder);
    ScreenState.ViewProvider dialogArgs = ViewBuilderHelper.activitiesViewProvider(builder);
    presenter.open(dialogArgs, viewStateListener);
    return true;
  }

  public final void setFocused(boolean focused)
  {
    // This does nothing until a presenter exists.
    if (presenter != null)
    {
      presenter.setFocused(focused);
    }
  }

  public final void register(Application application)
  {
    logger.debug("Register activity lifecycle callbacks");
    application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter()
    {
      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState)
      {
        handleCreated(UiController.this, activity);
      }

      @Override
      public void onActivityPaused(Activity activity)
      {
        handlePaused(UiController.this, activity);
      }

      @Override
      public void onActivityResumed(Activity activity)
      {
        handleResumed(UiController.this, activity);
      }
    });
  }
}
