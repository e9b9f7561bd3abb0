/*
 * Holds one static UiController, which initialize creates and registers with the Application;
 * handleAction and show forward to it.
 */
package im.getsocial.sdk.ui;

import android.app.Application;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.ui.internal.UiController;

/**
 * The UI module's one controller, made when the SDK starts: it follows the app's activities, shows the view
 * builders' screens and handles the actions that open them.
 */
public final class GetSocialUi {
    /**
     * Null until initialize runs, so calling handleAction or show before it throws
     * NullPointerException. A second initialize replaces the controller.
     */
    public static UiController controller;

    public static void initialize(Application application) {
        controller = new UiController();
        controller.register(application);
    }

    public static void handleAction(Action action) {
        controller.handleAction(action);
    }

    public static boolean show(ViewBuilder builder) {
        return controller.show(builder);
    }
}
