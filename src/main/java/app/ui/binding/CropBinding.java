/*
 * Abstract binding for a crop screen that keeps a nested toolbar binding and registers it as
 * contained, so it rebinds along with this one.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnonex.cropper.CropImageView;

public abstract class CropBinding extends ViewDataBinding {
    public final AvatarCardBinding toolbar;

    public CropBinding(Object obj, View view, int i, CropImageView cropImageView, AvatarCardBinding toolbar) {
        super(obj, view, i);
        this.toolbar = toolbar;
        setContainedBinding(toolbar);
    }
}
