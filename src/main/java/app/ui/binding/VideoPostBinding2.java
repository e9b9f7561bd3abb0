/*
 * Abstract binding for R.layout.view_video_post that exposes an image, a title text and an
 * ExoPlayer PlayerView. Its static inflate() creates the view tree together with its binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.telnonex.R;

public abstract class VideoPostBinding2 extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView titleText;
    public final PlayerView playerView;

    public VideoPostBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , ImageView thumbnailView
        , TextView titleText
        , Guideline guidelineStart
        , Guideline guidelineEnd
        , PlayerView playerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.playerView = playerView;
    }

  /**
   * root supplies layout parameters for the inflated view. When attachToRoot is true, the view is
   * also added to root, as with LayoutInflater.inflate().
   */
  public static VideoPostBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (VideoPostBinding2) inflateInternal(inflater, R.layout.view_video_post, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }


}
