/*
 * Abstract base binding for a card that exposes an avatar image, three icon images and four text
 * views as final fields. It also has an ExploreCampaignItem field for the model. The constructor
 * hands the component, root and local field count to ViewDataBinding before it copies the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import api.model.ExploreCampaignItem;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserCardBaseBinding extends ViewDataBinding {

    public final CircleImageView avatarImage;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final TextView nameText;
    public final TextView detailText;
    public final TextView timeText;
    public final TextView badgeText;
    /**
     * Public and non-final; it is null until a subclass or caller assigns it.
     */
    public ExploreCampaignItem mModel;

    public UserCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , CircleImageView avatarImage
        , ImageView iconOne
        , ImageView iconTwo
        , ImageView iconThree
        , TextView nameText
        , TextView detailText
        , TextView timeText
        , ConstraintLayout layout
        , TextView badgeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.nameText = nameText;
        this.detailText = detailText;
        this.timeText = timeText;
        this.badgeText = badgeText;
    }

}
