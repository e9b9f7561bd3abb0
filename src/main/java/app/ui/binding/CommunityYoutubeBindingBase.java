/*
 * Holds typed references to views of the view_community_youtube_url layout: a URL text input, two
 * helper texts, three images and a constraint group. A concrete subclass passes the views in
 * through the constructor. inflate builds that subclass from the layout through the data binding
 * library, so callers get the views without lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CommunityYoutubeBindingBase extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final android.widget.ImageView imageView1;
    @NonNull
    public final android.widget.ImageView imageView2;
    @NonNull
    public final android.widget.ImageView imageView3;
    @NonNull
    public final androidx.constraintlayout.widget.Group urlGroup;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText urlInput;
    @NonNull
    public final android.widget.TextView helperTitle;
    @NonNull
    public final android.widget.TextView helperText;

    /**
     * Receives views already located in the inflated tree and keeps seven of them as public final
     * fields. The binding component, root and local field count pass straight to ViewDataBinding.
     */
    public CommunityYoutubeBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText urlInput
        , androidx.constraintlayout.widget.Group urlGroup
        , android.widget.ImageView imageView1
        , android.widget.ImageView imageView2
        , android.widget.ImageView arrow1
        , android.widget.ImageView imageView3
        , com.google.android.material.textfield.TextInputLayout urlLayout
        , android.widget.TextView helperTitle
        , android.widget.TextView helperText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.urlGroup = urlGroup;
        this.urlInput = urlInput;
        this.helperTitle = helperTitle;
        this.helperText = helperText;
    }
    @NonNull
    public static CommunityYoutubeBindingBase inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout into root when attachToRoot is true; otherwise root
        // only supplies layout parameters. It returns the binding registered for the layout, which
        // the cast narrows to this type.
        return (CommunityYoutubeBindingBase) ViewDataBinding.inflateInternal(inflater, com.telnonex.R.layout.view_community_youtube_url,
            root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
