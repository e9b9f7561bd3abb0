/*
 * Base binding for a layout with an image and text inside a constraint layout; it exposes the
 * constraint layout root as a field and declares no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public ImageTextBinding(Object obj, View view, int localFieldCount, ImageView imageView, ConstraintLayout constraintLayout, TextView textView) {
        super(obj, view, localFieldCount);
        this.rootLayout = constraintLayout;
    }
}
