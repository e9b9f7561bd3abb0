/*
 * Abstract data-binding base for a row with an avatar, a follow-style button and three text views.
 * The constructor stores the views that a concrete subclass maps from its layout, and that
 * subclass implements setProfile. The bound payment item lives in the public mProfile field, and
 * getProfile reads it back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.telnonex.customviews.FlatButton;

import de.hdodenhof.circleimageview.CircleImageView;

import api.model.MyPaymentModel;

public abstract class AvatarButtonBinding extends ViewDataBinding  {

    public final TextView nameText;
    public final CircleImageView avatarImage;
    public final FlatButton followButton;
    public final TextView subtitleText;
    public final TextView countText;
    /**
     * Null until something assigns it; getProfile returns this reference as it stands.
     */
    public MyPaymentModel.PaymentsItem mProfile;

    public AvatarButtonBinding(Object bindingComponent, View root, int localFieldCount,
                                  Barrier barrier, TextView nameText, CircleImageView avatarImage, FlatButton followButton, TextView subtitleText,
                                  TextView countText) {

        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.followButton = followButton;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    public MyPaymentModel.PaymentsItem getProfile() {
        return mProfile;
    }

    public abstract void setProfile(MyPaymentModel.PaymentsItem Profile);


}
