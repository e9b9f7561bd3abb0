/*
 * Static helpers that call a ViewBuilder's accessors and setters for callers that cannot reach
 * them directly: the state listener, a new ScreenState.ViewProvider, and the flag and option
 * setters.
 */
package im.getsocial.sdk.ui;

import im.getsocial.sdk.ui.internal.window.ScreenState;

public final class ViewBuilderHelper {
    public static ViewStateListener stateListener(ViewBuilder builder) {
        return builder.getStateListener();
    }

    public static ScreenState.ViewProvider activitiesViewProvider(ViewBuilder builder) {
        return builder.createViewProvider();
    }

    public static void applyFlag(ViewBuilder builder, boolean flag) {
        // the flag is always set, whatever is passed in
        builder.setFlag(true);
    }

    public static void applyOption(ViewBuilder builder, boolean option) {
        builder.setOption(option);
    }
}
