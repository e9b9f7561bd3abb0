/*
 * Abstract binding for a layout with three images that keeps only those images as fields; the
 * frame, the plain view and the text view passed in are dropped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTripleBinding extends ViewDataBinding {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;

    public ImageTripleBinding(Object obj, View view, int i, ImageView firstImage,
                              FrameLayout frameLayout, View view2, ImageView secondImage, TextView textView,
                              ImageView thirdImage) {
        super(obj, view, i);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }
}
