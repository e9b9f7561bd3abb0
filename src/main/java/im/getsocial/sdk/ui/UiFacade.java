/*
 * Static pass-through: initialize and handleAction forward their arguments unchanged to the
 * matching GetSocialUi methods.
 */
package im.getsocial.sdk.ui;

import android.app.Application;

import im.getsocial.sdk.actions.Action;

public final class UiFacade {
    public static void initialize(Application application) {
        GetSocialUi.initialize(application);
    }

    public static void handleAction(Action action) {
        GetSocialUi.handleAction(action);
    }
}
