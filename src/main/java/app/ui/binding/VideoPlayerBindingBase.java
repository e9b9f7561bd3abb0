/*
 * Exposes the close button, controls group, player view and thumbnail of a video-player layout as
 * final fields, supplied by a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class VideoPlayerBindingBase extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final androidx.constraintlayout.widget.Group controlsGroup;
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    @NonNull
    public final android.widget.ImageView thumbnail;

    public VideoPlayerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier
        , android.widget.ImageButton closeButton
        , android.widget.ImageView thumbnail
        , androidx.constraintlayout.widget.Group controlsGroup
        , com.google.android.exoplayer2.ui.PlayerView playerView
        , android.widget.TextView progress
    ) {
        // ViewDataBinding records the component, root and local field count; the close button,
        // controls group, player view and thumbnail are then kept for callers.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.controlsGroup = controlsGroup;
        this.playerView = playerView;
        this.thumbnail = thumbnail;
    }
}
