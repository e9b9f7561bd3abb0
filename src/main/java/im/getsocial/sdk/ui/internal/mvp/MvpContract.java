/*
 * Base classes for the UI's windows. BaseView injects its UiContext through EventBus and offers
 * the host activity as its context, plus a way to post work to the main thread. BasePresenter
 * stores its view and registers itself with that view from its own constructor.
 */
package im.getsocial.sdk.ui.internal.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.ui.internal.UiContext;

/**
 * The view and presenter bases of the UI's windows: the presenter is handed to its view when it is made.
 */
public final class MvpContract {

    public abstract static class BaseView<P> {
        @Inject
        public UiContext uiContext;

        public BaseView() {
            EventBus.inject(this);
        }

        public abstract void setPresenter(Object presenter);

        public final UiContext getHost() {
            return uiContext;
        }

        public final Context getContext() {
            return uiContext.getActivity();
        }

        public final void post(Runnable action) {
            // A new Handler on the main looper each call; the action always runs later on the UI
            // thread, even when this is called from that thread.
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    public abstract static class BasePresenter<V extends BaseView> {
        public final V view;

        public BasePresenter(V view) {
            this.view = view;
            // Hands out this before any subclass constructor has run, so setPresenter must not
            // call presenter methods that need subclass fields.
            view.setPresenter(this);
        }

        public final V view() {
            return view;
        }
    }
}
