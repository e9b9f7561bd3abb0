/*
 * Abstract binding base for an icon with a title and subtitle. It stores the three views and
 * leaves setCallback to a subclass, while getCallback reads the connected-profiles state kept in
 * the public mViewState field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import api.model.SocialConnectedProfiles;

public abstract class IconTextBinding extends ViewDataBinding  {

    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView subtitleText;
    /**
     * Returned as-is by getCallback; stays null until assigned.
     */
    public SocialConnectedProfiles mViewState;

    public IconTextBinding(Object bindingComponent, View root, int localFieldCount,
                              TextView titleText, ImageView iconImage, TextView subtitleText) {

        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }


    public SocialConnectedProfiles getCallback() {
        return mViewState;
    }

    public abstract void setCallback(SocialConnectedProfiles viewState);


}
