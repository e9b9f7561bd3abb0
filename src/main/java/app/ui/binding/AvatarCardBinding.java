package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnonex.customviews.FlatButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the six views of the avatar card; the card is also used as an included header by other
 * bindings, which point its mContainingBinding field back at themselves.
 */
public abstract class AvatarCardBinding extends ViewDataBinding {
  public final FlatButton followButton;

  public final CircleImageView profileImage;

  public final ImageView coverImage;

  public final ImageView badgeImage;

  public final ConstraintLayout rootLayout;

  public final TextView cardTitle;

  public AvatarCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlatButton followButton, CircleImageView profileImage, ImageView coverImage,
      ImageView badgeImage, ConstraintLayout rootLayout, TextView cardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followButton = followButton;
    this.profileImage = profileImage;
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.rootLayout = rootLayout;
    this.cardTitle = cardTitle;
  }
}
