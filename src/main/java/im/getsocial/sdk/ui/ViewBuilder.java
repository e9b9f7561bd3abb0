/*
 * Abstract base of SDK screens. Subclasses supply createViewProvider, and the fields hold the
 * state listener plus the flag and option set on the builder. show hands the builder itself to
 * GetSocialUi.
 */
package im.getsocial.sdk.ui;

import im.getsocial.sdk.ui.internal.window.ScreenState;

/**
 * A screen of the SDK's UI that a host app opens: show() opens it in the window over the running activity.
 */
public abstract class ViewBuilder {
    /**
     * Public and without a setter here, so getStateListener can return null.
     */
    public ViewStateListener stateListener;
    public boolean flag;
    public boolean option;

    public abstract ScreenState.ViewProvider createViewProvider();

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
     * Opens the screen through the UI's controller, in the window over the running activity.
     */
    public final boolean show() {
        // Returns whatever the controller's show returns; GetSocialUi.initialize must have run
        // first.
        return GetSocialUi.show(this);
    }
}
