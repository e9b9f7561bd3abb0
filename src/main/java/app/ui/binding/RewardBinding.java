/*
 * Abstract binding for a reward card. It keeps an avatar, an icon, three text views and a
 * RewardView as final fields, plus a mutable rewardState of type CampaignsItem that starts null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnonex.customviews.FlatButton;
import com.telnonex.customviews.RewardView;

import de.hdodenhof.circleimageview.CircleImageView;
import api.model.CampaignsItem;

public abstract class RewardBinding extends ViewDataBinding {

    public final CircleImageView avatarImage;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    public final RewardView rewardView;

    public CampaignsItem rewardState;

    /**
     * Arguments are positional and differ from the field order: titleText is second, and valueText
     * sixth, after the avatar and icon.
     */
    public RewardBinding(Object bindingComponent, View root, int localFieldCount
        , TextView bonusText
        , TextView titleText
        , TextView subtitleText
        , CircleImageView avatarImage
        , ImageView iconImage
        , TextView valueText
        , RewardView rewardView
        , FlatButton actionButton
        ) {
        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.rewardView = rewardView;
    }
}
