/*
 * Links view-side hosts with presenters. BaseHost has its LocalizationProvider and UiContext
 * filled by EventBus.inject in its constructor, and its UI helpers read the current activity from
 * that UiContext. Constructing a HostBinding registers the binding as its host's presenter, so
 * creating the binding is what connects the two.
 */
package im.getsocial.sdk.ui.internal.host;

import android.app.Activity;
import android.content.Context;

import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.language.LocalizationProvider;
import im.getsocial.sdk.ui.internal.UiContext;

public class ContextHost {

    public static class BaseHost<P> {
        @Inject
        public LocalizationProvider getSocialCore;

        @Inject
        public UiContext uiContext;

        public P presenter;

        public BaseHost() {
            // Injection runs in the constructor, so the injected fields are set before any
            // subclass code can use them.
            EventBus.inject(this);
        }

        public P getPresenter() {
            return presenter;
        }

        public void setPresenter(P presenter) {
            this.presenter = presenter;
        }

        /**
         * The action is dropped without notice when there is no activity or it is finishing;
         * otherwise it is handed to that activity's UI thread.
         */
        public final void runOnUi(final Runnable action) {
            final Activity activity = uiContext.getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            activity.runOnUiThread(action);
        }

        public final Context getContext() {
            // Returns the activity itself, which is null whenever the UiContext has none.
            return uiContext.getActivity();
        }

        public final UiContext getUiContext() {
            return uiContext;
        }
    }

    public static class HostBinding<V extends BaseHost> {
        public final V host;

        public HostBinding(V host) {
            this.host = host;
            host.setPresenter(this);
        }

        public final V getHost() {
            return host;
        }
    }

}
