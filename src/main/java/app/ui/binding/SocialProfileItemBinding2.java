/*
 * Abstract binding for the item_social_profile_other_profile layout that holds one image view,
 * with an inflate helper that uses the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public abstract class SocialProfileItemBinding2 extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView image;

    public SocialProfileItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    @NonNull
    public static SocialProfileItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot act as in LayoutInflater.inflate: with a root and attachToRoot
        // false, the root only supplies the layout parameters.
        return (SocialProfileItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.item_social_profile_other_profile,
            root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
