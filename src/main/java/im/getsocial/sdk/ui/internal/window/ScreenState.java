/*
 * Holds the base types for a screen's record in the window. ViewProvider pairs a content view with
 * its title, event source name, shown flag, start time and presenter. PresenterView and
 * PresenterBase tie a view or a data source to one typed presenter or callback. All fields are
 * public and the setters are plain assignments, so nothing here enforces the order they are set
 * in.
 */
package im.getsocial.sdk.ui.internal.window;

/**
 * What the window's state controller keeps of each opened screen.
 */
public final class ScreenState {

    public abstract static class ViewProvider {
        /**
         * isVisible reads this flag, and setShown is its only setter here.
         */
        public boolean shown;
        public boolean hidden;
        /**
         * Set by setTimestamp and read by getStartTime; the unit is whatever the caller passes.
         */
        public long startTime;
        /**
         * A separate field from PresenterView.presenter, which belongs to the content view and is
         * typed by P.
         */
        public DialogContract.Presenter presenter;

        public final boolean isVisible() {
            return shown;
        }

        public final void setShown(boolean shown) {
            this.shown = shown;
        }

        public final boolean isHidden() {
            return hidden;
        }

        public final void setPresenter(DialogContract.Presenter presenter) {
            this.presenter = presenter;
        }

        public final void setTimestamp(long timestamp) {
            startTime = timestamp;
        }

        public final long getStartTime() {
            return startTime;
        }

        public abstract ContentContract.ContentView view();

        /**
         * The window's title while this screen is on top.
         */
        public abstract String header();

        /**
         * The screen's name in the "ui_content_session" event.
         */
        public abstract String getSource();

        /**
         * The activity paused. This and onResume do nothing unless a screen needs them.
         */
        public void onPause() {
        }

        public void onResume() {
        }
    }

    /**
     * A screen that its presenter drives: the presenter is set once the two are made.
     */
    public abstract static class PresenterView<P> extends ContentContract.ContentView {
        /**
         * Typed by P, so each screen reaches its own presenter's methods without casts.
         */
        public P presenter;

        public final P getPresenter() {
            return presenter;
        }

        public final void setPresenter(P presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * A data source that reports its results to one callback, its presenter.
     */
    public abstract static class PresenterBase<P> {
        /**
         * One callback only: setting a new one replaces the old.
         */
        public P callback;

        public final P getCallback() {
            return callback;
        }

        public final void setCallback(P callback) {
            this.callback = callback;
        }
    }
}
