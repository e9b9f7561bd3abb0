/*
 * Abstract base for a feed item layout. It keeps typed references to twelve of the views a
 * subclass passes in, plus a PostData field. The constructor hands the component, root and local
 * field count to ViewDataBinding, then copies the views into public final fields, so they stay
 * fixed for the life of the binding. Subclasses implement setModel() and decide which views
 * respond to a post.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.creditpoints.request.PostData;
import com.google.android.exoplayer2.ui.PlayerView;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FeedItemBaseBinding extends ViewDataBinding {

    public final Button actionButton;
    public final ConstraintLayout rootLayout;
    public final CircleImageView avatarImage;
    public final ImageView mediaImage;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final ImageView playIcon;
    public final TextView nameText;
    public final TextView captionText;
    public final TextView timeText;
    public final TextView countText;
    public final TextView statusText;
    /**
     * Public and non-final, so a subclass can store the current post here. It is null until
     * something assigns it.
     */
    public PostData mFeedItem;

    public FeedItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier actionBarrier
        , Button actionButton
        , ConstraintLayout detailsLayout
        , ConstraintLayout rootLayout
        , LinearLayout actionLayout
        , View dividerView
        , ImageView imageView
        , CircleImageView avatarImage
        , PlayerView playerView
        , ImageView mediaImage
        , LinearLayout matchLayout
        , LinearLayout contentLayout
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , ImageView loadIcon
        , RecyclerView recycler
        , View actionView
        , LinearLayout buttonLayout
        , TextView buttonText
        , TextView nameText
        , TextView titleText
        , TextView tagsText
        , TextView timeText
        , TextView urlText
        , TextView statusText
        , TextView likeText
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.mediaImage = mediaImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        // Fields take their arguments by position rather than by name: playIcon gets loadIcon,
        // captionText gets titleText, countText gets urlText and statusText gets likeText.
        this.playIcon = loadIcon;
        this.nameText = nameText;
        this.captionText = titleText;
        this.timeText = timeText;
        this.countText = urlText;
        this.statusText = likeText;
    }

    /**
     * Each concrete subclass decides how the post is stored and which views it updates.
     */
    public abstract void setModel(PostData Model);

}
