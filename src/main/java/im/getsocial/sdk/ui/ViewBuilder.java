package im.getsocial.sdk.ui;

import android.app.Activity;

import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.ui.internal.UiContext;
import im.getsocial.sdk.ui.internal.fragment.FragmentHelper;
import im.getsocial.sdk.ui.internal.window.DialogWindow;
import im.getsocial.sdk.ui.internal.window.LikesStoreHolder;
import im.getsocial.sdk.ui.internal.window.ViewStateController;

/**
 * A screen of the SDK's UI that a host app opens: show() opens it in the window over the running activity.
 */
public abstract class ViewBuilder {
    @Inject
    public UiContext uiContext;
    public ViewStateListener stateListener;
    public boolean flag;
    public boolean option;

    public ViewBuilder() {
        EventBus.inject(this);
    }

    public abstract LikesStoreHolder.ActivitiesViewProvider createViewProvider();

    public final ViewStateListener getStateListener() {
        return stateListener;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final void setOption(boolean option) {
        this.option = option;
    }

    /**
     * The window's controller is kept in the activity's state fragment, so a second show opens over the first.
     */
    public final boolean show() {
        final Activity activity = uiContext.getActivity();
        ViewStateController controller = FragmentHelper.getController(activity);
        if (controller == null) {
            controller = new ViewStateController(new DialogWindow());
            FragmentHelper.attach(activity, controller);
        }
        controller.open(createViewProvider(), stateListener);
        return true;
    }
}
