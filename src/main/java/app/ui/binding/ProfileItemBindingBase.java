/*
 * Exposes a circular avatar image and a connect button of a profile-item layout as final fields,
 * supplied by a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ProfileItemBindingBase extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    @NonNull
    public final com.telnonex.customviews.FlatButton connectButton;

    public ProfileItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView avatarImage
        , com.telnonex.customviews.FlatButton connectButton
        , android.widget.TextView name
    ) {
        // ViewDataBinding records the component, root and local field count before the two views
        // are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.connectButton = connectButton;
    }
}
