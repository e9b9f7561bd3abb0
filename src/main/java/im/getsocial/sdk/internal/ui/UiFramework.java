/*
 * Registers the UI module into a ComponentContainer through install, from one shared instance.
 * Every binding is created fresh on each install call except StyleRegistry, whose shared instance
 * is bound.
 */
package im.getsocial.sdk.internal.ui;

import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.actions.ActionListener;
import im.getsocial.sdk.internal.c.bootstrap.ComponentContainer;
import im.getsocial.sdk.internal.language.LocalizationProvider;
import im.getsocial.sdk.ui.UiFacade;
import im.getsocial.sdk.ui.internal.UiContext;
import im.getsocial.sdk.ui.internal.theme.StyleRegistry;

/**
 * The SDK UI module's entry, which adds the UI's components (such as the "ui_action_listener") to the SDK's
 * container: the UI's context (the activity it shows in), its style, its texts in the SDK's language, and the
 * listener that hands each action to the UI first (UiFacade, which GetSocial.start initializes).
 */
public final class UiFramework {
    private static final UiFramework INSTANCE = new UiFramework();

    public static UiFramework getInstance() {
        return INSTANCE;
    }

    public void install(ComponentContainer container) {
        container.bind(UiContext.class, new UiContext());
        container.bind(StyleRegistry.class, StyleRegistry.getInstance());
        // Given GetSocial::getLanguage as a reference rather than the current code, so the
        // provider can ask for the language itself.
        container.bind(LocalizationProvider.class, new LocalizationProvider(GetSocial::getLanguage));
        // The cast gives the method reference the ActionListener type it is bound under.
        container.bind(ActionListener.class, "ui_action_listener", (ActionListener) UiFacade::handleAction);
    }
}
