/*
 * Generic base for activity screens such as ActivityFeedViewBuilder; it redeclares
 * createViewProvider as abstract for its subclasses.
 */
package im.getsocial.sdk.ui.communities;

import im.getsocial.sdk.ui.ViewBuilder;
import im.getsocial.sdk.ui.internal.window.ScreenState;

/**
 * Builds a communities screen: the record that the window's state controller opens.
 */
public abstract class AbstractActivitiesViewBuilder<T> extends ViewBuilder {

    public abstract ScreenState.ViewProvider createViewProvider();
}
