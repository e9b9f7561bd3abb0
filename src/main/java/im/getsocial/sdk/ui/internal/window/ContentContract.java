/*
 * Defines the base of every screen in the dialog window. attach hands the window over, and getView
 * builds the view tree lazily through the subclass's createView and then initViews.
 */
package im.getsocial.sdk.ui.internal.window;

import android.view.View;
import android.widget.FrameLayout;

/**
 * A screen that the dialog window shows in its content area. Its views are made once, on the first getView
 * after it is attached.
 */
public final class ContentContract {

    public abstract static class ContentView {
        public DialogContract.DialogView window;
        public View view;

        public void attach(DialogContract.DialogView window) {
            this.window = window;
        }

        public final View getView() {
            if (view == null) {
                // attach must have run first, since the frame is made from the window's context.
                // view is assigned before initViews runs, so initViews sees the views and a
                // getView inside it returns them rather than building again.
                view = createView(new FrameLayout(window.getContext()));
                initViews();
            }
            return view;
        }

        public abstract View createView(FrameLayout parent);

        public abstract void initViews();

        /**
         * The screen came to the front of the window. This and the calls below do nothing unless a screen needs them.
         */
        public void show() {
        }

        /**
         * Another screen covers this one.
         */
        public void hide() {
        }

        public void onStartFeed() {
        }

        public void onDismissed() {
        }
    }
}
