/*
 * Base binding for an overlay image layout; the constructor takes the overlay and main image views
 * but stores neither.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOverlayBinding extends ViewDataBinding {


    public ImageOverlayBinding(Object obj, View view, int i, AppCompatImageView overlayImage, ImageView mainImage) {
        super(obj, view, i);
    }
}
