/*
 * Abstract holder for a row showing a user's avatar image and name text, with a name string slot
 * that a concrete subclass fills through setUserName.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class UserNameBinding extends ViewDataBinding {
  public final ImageView avatarView;

  public final TextView nameText;

  /**
   * Stays null until assigned; setUserName is the declared setter.
   */
  public String mUserName;

  public UserNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineAvatarEnd, ImageView avatarView, ConstraintLayout innerLayout,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nameText = nameText;
  }

  public abstract void setUserName(String userName);
}
