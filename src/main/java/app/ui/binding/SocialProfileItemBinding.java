/*
 * Abstract binding for one social profile row: a name input, its TextInputLayout, an avatar image
 * and a caption, plus a MetaSocialProfiles variable supplied through setProfile. inflate creates
 * the generated subclass for item_social_profile_other_detail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnonex.R;

import app.profile.MetaSocialProfiles;

public abstract class SocialProfileItemBinding extends ViewDataBinding {
  public final TextInputEditText nameInput;

  public final AppCompatImageView avatarImage;

  public final TextInputLayout inputLayout;

  public final AppCompatTextView captionText;

  /**
   * Null by default; the abstract setProfile is the setter callers use to supply it.
   */
  public MetaSocialProfiles mProfile;

  public SocialProfileItemBinding(Object bindingComponent, View root, int localFieldCount,
      TextInputEditText nameInput, AppCompatImageView avatarImage,
      TextInputLayout inputLayout, AppCompatTextView captionText) {
    super(bindingComponent, root, localFieldCount);
    this.nameInput = nameInput;
    this.avatarImage = avatarImage;
    this.inputLayout = inputLayout;
    this.captionText = captionText;
  }

  public static SocialProfileItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the row is not added to
    // it.
    return (SocialProfileItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_social_profile_other_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setProfile(MetaSocialProfiles profile);
}
