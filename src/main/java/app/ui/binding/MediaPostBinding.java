/*
 * Base binding for a media post with a video player, a thumbnail, a play button, a caption, a
 * comment list and two constraint groups, each of which shows or hides its set of views together.
 * It declares no variables, so subclasses and callers work with the views directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class MediaPostBinding extends ViewDataBinding {
    @NonNull
    public final Group bottomGroup;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final RecyclerView commentList;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final Group topGroup;
    @NonNull
    public final ImageView thumbnailView;
    @NonNull
    public final PlayerView videoPlayer;

    /**
     * captionText takes the second of the two TextView arguments, so the argument order must match
     * what subclasses pass.
     */
    public MediaPostBinding(Object obj, View view, int localFieldCount, Guideline guideline, Barrier barrier, ImageButton imageButton, ImageView imageView, RecyclerView recyclerView, Group group, TextView textView, TextView textView2, Group group2, PlayerView playerView) {
        super(obj, view, localFieldCount);
        this.playButton = imageButton;
        this.thumbnailView = imageView;
        this.commentList = recyclerView;
        this.topGroup = group;
        this.captionText = textView2;
        this.bottomGroup = group2;
        this.videoPlayer = playerView;
    }
}
