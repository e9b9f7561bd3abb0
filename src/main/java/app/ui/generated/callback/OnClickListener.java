/*
 * Adapts a view's click into a call on a shared Listener, adding the source id fixed at
 * construction so one Listener can tell many clickable views apart.
 */
package app.ui.generated.callback;

import android.view.View;

/**
 * Click listener that a binding class installs on a view: it reports the click back to the binding
 * with the id that tells which of the binding's click sources fired.
 */
public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    /**
     * Fixed per instance, so each click source needs its own OnClickListener.
     */
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onClick(int sourceId, View callbackArg_0);
    }
}
