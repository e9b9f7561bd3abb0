/*
 * Abstract binding for the image-post layout that keeps two image views as public fields and
 * offers a static inflate helper.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public abstract class ImagePostBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView secondImage;

    @NonNull
    public final AppCompatImageView firstImage;

    public ImagePostBinding( Object bindingComponent, View root, int localFieldCount, AppCompatImageView first, AppCompatImageView second,Guideline gone, Guideline line) {
        super(bindingComponent, root, localFieldCount);
        this.firstImage = first;
        this.secondImage = second;
    }

    public static ImagePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.view_image_post with the default binding component; with attachToRoot
        // true the view is added to root, and the cast relies on the layout's generated binding
        // being an ImagePostBinding subclass.
        return (ImagePostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_image_post, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
