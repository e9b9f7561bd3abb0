/*
 * Shows an image loaded by URL through ViewStyler over a background colour, with an optional click
 * listener for media. reset clears the image and the listener so the view can be reused, while
 * release clears only the image.
 */
package im.getsocial.sdk.ui.internal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import im.getsocial.sdk.ui.internal.style.ViewStyler;

/**
 * An activity's media in a row: its image, or a video's preview image, which opens the media on
 * a tap. The placeholder colour shows until the image is loaded.
 */
public class MediaContentView extends AspectRatioImageView {

    public MediaContentView(final Context context) {
        super(context);
    }

    public MediaContentView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setPlaceholderColor(final int color) {
        setBackgroundColor(color);
    }

    public final void setImage(final String url) {
        // Passes the view's current width and height, which are 0 before its first layout.
        ViewStyler.create(getContext()).loadImage(url, getWidth(), getHeight(), this, false);
    }

    public final void setMedia(final String videoUrl, final String previewUrl, final View.OnClickListener listener) {
        // The video URL becomes the content description. It is not loaded here; only the preview
        // image is.
        setContentDescription(videoUrl);
        setImage(previewUrl);
        setOnClickListener(listener);
    }

    public final void reset() {
        setImageDrawable(null);
        setOnClickListener(null);
    }

    public final void release() {
        setImageDrawable(null);
    }
}
