/*
 * Abstract binding for a dialog that keeps an image view and an adapter field of type
 * FacebookPageListAdapter; bind attaches a binding to an already inflated dialog view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

import app.campaign.adapter.FacebookPageListAdapter;

public abstract class SocialMediaDialogBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    public FacebookPageListAdapter adapter;

    public SocialMediaDialogBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView avatarImage
        , TextView detailText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
    }
    public abstract void setAdapter(FacebookPageListAdapter FacebookPageListAdapter);
    public static SocialMediaDialogBinding bind(View root) {
        // Uses the default component and the dialog_social_media_fb_list layout id; the cast
        // requires the generated binding for that layout to extend this class.
        return (SocialMediaDialogBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),root, R.layout.dialog_social_media_fb_list);
    }
}
