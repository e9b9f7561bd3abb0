/*
 * Abstract binding that only holds two ImageViews passed in by a concrete subclass constructor; it
 * adds no variables or rebinding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class ImagePairBinding extends ViewDataBinding {

    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;

    public ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgvwPost1, ImageView imgvwPost2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = imgvwPost1;
        this.secondImage = imgvwPost2;
    }
}
