/*
 * Exposes a thumbnail item's root ConstraintLayout and its image view as final fields, supplied by
 * a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ThumbnailItemBindingBase extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView imageView;

    public ThumbnailItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView imageView
    ) {
        // ViewDataBinding records the component, root and local field count before the two views
        // are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }
}
