package im.getsocial.sdk.internal.ui;

import im.getsocial.sdk.internal.c.bootstrap.ComponentContainer;

/**
 * The SDK UI module's entry, which adds the UI's components (such as the "ui_action_listener") to the SDK's
 * container. The UI module is not in the build yet, so it adds none.
 */
public final class UiFramework {
    private static final UiFramework INSTANCE = new UiFramework();

    public static UiFramework getInstance() {
        return INSTANCE;
    }

    public void install(ComponentContainer container) {
    }
}
