/*
 * Holds the included toolbar binding for a layout with a crop image view, and registers it as
 * contained when it exists.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class CropBindingBase extends androidx.databinding.ViewDataBinding  {

    @Nullable
    public final AvatarCardBinding toolbar;

    public CropBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.telnonex.cropper.CropImageView imageView
        , AvatarCardBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        // toolbar may be null, so it is linked only when present; setContainedBinding routes the
        // child's rebinds through this binding.
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
    }
}
