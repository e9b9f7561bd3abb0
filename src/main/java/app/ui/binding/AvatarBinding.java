/*
 * Abstract binding that keeps the two image views of an avatar layout and the LatestCampaignsItem
 * shown in them; getAvatar returns the stored item as is.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import api.model.LatestCampaignsItem;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarBinding extends ViewDataBinding {

  public final ImageView background;

  public final CircleImageView avatarImage;

  public LatestCampaignsItem mAvatar;

  public AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView background, CircleImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.avatarImage = avatarImage;
  }

  public LatestCampaignsItem getAvatar() {
    return mAvatar;
  }

  /**
   * Concrete subclasses supply this; the base class never assigns mAvatar itself.
   */
  public abstract void setAvatar(LatestCampaignsItem avatar);
}
