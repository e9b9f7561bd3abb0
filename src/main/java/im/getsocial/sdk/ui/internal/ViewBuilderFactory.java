/*
 * Creates activity, feed and comments view builders, copies the listeners carried by the view
 * arguments onto them, and shows them. configure checks the arguments against each listener
 * provider interface in turn and sets only the listeners whose interface the arguments implement.
 * It then always sets the UI action listener and the custom error message provider. Every show
 * method builds through a factory class, passes the builder through configure and calls show on
 * the result.
 */
package im.getsocial.sdk.ui.internal;

import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.ui.ViewBuilder;
import im.getsocial.sdk.ui.communities.AbstractActivitiesViewBuilder;
import im.getsocial.sdk.ui.communities.impl.CommunityActions;
import im.getsocial.sdk.ui.communities.impl.activities.ActivityFeedViewFactory;
import im.getsocial.sdk.ui.communities.impl.activities.ActivityViewFactory;
import im.getsocial.sdk.ui.communities.impl.callbacks.BiCallback;
import im.getsocial.sdk.ui.communities.impl.comments.CommentsViewFactory;
import im.getsocial.sdk.ui.communities.impl.listeners.ActionListenerProvider;
import im.getsocial.sdk.ui.communities.impl.listeners.AvatarClickListenerProvider;
import im.getsocial.sdk.ui.communities.impl.listeners.MentionClickListenerProvider;
import im.getsocial.sdk.ui.communities.impl.listeners.TagClickListenerProvider;
import im.getsocial.sdk.ui.communities.impl.permissions.CommunityPermissions;
import im.getsocial.sdk.ui.internal.dialog.ViewArguments;

public class ViewBuilderFactory
{
  /**
   * Shared instance returned by getInstance; every method here is static.
   */
  public static final ViewBuilderFactory INSTANCE = new ViewBuilderFactory();
  /**
   * Single-method callback that ifInstance calls with the object already cast.
   */
  public interface Callback2<T>
  {
    void then(T arg);
  }

  public static void showActivity(ViewArguments.Base args, GetSocialActivity activity, BiCallback<String, GetSocialActivity> actionListener)
  {
    configure(args, ActivityViewFactory.create(activity, actionListener)).show();
  }

  public static ViewBuilderFactory getInstance()
  {
    return INSTANCE;
  }

  public static ViewBuilder configure(ViewArguments.Base args, final AbstractActivitiesViewBuilder builder)
  {
    // The provider checks are independent, so arguments that implement several interfaces set
    // several listeners.
    ifInstance(args, AvatarClickListenerProvider.class, new Callback2<AvatarClickListenerProvider>()
    {
      @Override
      public void then(AvatarClickListenerProvider listener)
      {
        builder.setAvatarClickListener(listener.getAvatarClickListener());
      }
    });

    ifInstance(args, ActionListenerProvider.class, new Callback2<ActionListenerProvider>()
    {
      @Override
      public void then(ActionListenerProvider listener)
      {
        builder.setActionListener(listener.getActionListener());
      }
    });

    ifInstance(args, MentionClickListenerProvider.class, new Callback2<MentionClickListenerProvider>()
    {
      @Override
      public void then(MentionClickListenerProvider listener)
      {
        builder.setMentionClickListener(listener.getMentionClickListener());
      }
    });

    ifInstance(args, TagClickListenerProvider.class, new Callback2<TagClickListenerProvider>()
    {
      @Override
      public void then(TagClickListenerProvider listener)
      {
        builder.setTagClickListener(listener.getTagClickListener());
      }
    });

    // These two are set unconditionally, even when the arguments return null.
    builder.setUiActionListener(args.getUiActionListener());
    builder.setCustomErrorMessageProvider(args.getCustomErrorMessageProvider());

    // Returns the same builder it was given, now configured.
    return builder;
  }

  public static <T> void ifInstance(Object object, Class<T> clazz, Callback2<T> callback)
  {
    // isInstance is false for null, so a null object skips the callback.
    if (clazz.isInstance(object))
    {
      callback.then(clazz.cast(object));
    }
  }

  public static void showActivityFeed(ViewArguments.Base args, GetSocialActivity activity, BiCallback<String, GetSocialActivity> actionListener)
  {
    configure(args, ActivityFeedViewFactory.create(activity, actionListener)).show();
  }

  public static void showCommunity(ViewArguments.Base args, GetSocialActivity activity,
                                   CommunityActions.Handler actionListener, CommunityPermissions permissions, CommunitiesEntityType entityType,
                                   boolean isFollowers)
  {
    // The title comes from the action handler, which also supplies the action listener passed to
    // the comments view.
    configure(args, CommentsViewFactory.create(actionListener.getTitle(), activity, actionListener.getActionListener(), permissions, entityType, isFollowers)).show();
  }
}
