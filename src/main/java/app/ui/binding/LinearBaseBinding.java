/*
 * Base binding for a linear layout holding an image and text; it exposes the linear layout as
 * rootLayout and declares no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public LinearBaseBinding(Object obj, View view, int localFieldCount, LinearLayout linearLayout, ImageView imageView, TextView textView) {
        super(obj, view, localFieldCount);
        this.rootLayout = linearLayout;
    }
}
