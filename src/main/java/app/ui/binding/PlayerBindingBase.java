/*
 * Exposes the single ExoPlayer PlayerView of a layout as a final field supplied by a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class PlayerBindingBase extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView playerView;

    public PlayerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.exoplayer2.ui.PlayerView playerView
    ) {
        // ViewDataBinding records the component and root before the player view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
    }
}
