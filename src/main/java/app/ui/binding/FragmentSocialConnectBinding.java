/*
 * Abstract base binding for the social-connect screen, holding five platform buttons, a next
 * button and the root view. The static bind wraps an already inflated view, using the default
 * DataBindingComponent and the fragment_socail_connect layout id, and casts the result to this
 * type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

/**
 * Base of the social-connect screen's binding (fragment_socail_connect): one button per platform,
 * the next button, and the root as layoutMain.
 */
public abstract class FragmentSocialConnectBinding extends ViewDataBinding {
    @NonNull
    public final Button btnBlog;
    @NonNull
    public final Button btnFacebook;
    @NonNull
    public final Button btnInstagram;
    @NonNull
    public final Button btnTwitter;
    @NonNull
    public final Button btnYoutube;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final View layoutMain;

    protected FragmentSocialConnectBinding(Object bindingComponent, View root, int localFieldCount,
                                           Button btnBlog, Button btnFacebook, Button btnInstagram,
                                           Button btnTwitter, Button btnYoutube, Button btnNext) {
        super(bindingComponent, root, localFieldCount);
        this.btnBlog = btnBlog;
        this.btnFacebook = btnFacebook;
        this.btnInstagram = btnInstagram;
        this.btnTwitter = btnTwitter;
        this.btnYoutube = btnYoutube;
        this.btnNext = btnNext;
        // layoutMain is the root itself, not a separate child, so no view id is needed to reach
        // it.
        this.layoutMain = root;
    }

    @NonNull
    public static FragmentSocialConnectBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if the view's binding for that layout is of another
        // class.
        return (FragmentSocialConnectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_socail_connect);
    }
}
