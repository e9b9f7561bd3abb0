/*
 * Base binding for a profile card that stores its follow button, profile image, root layout and
 * title text as final fields, set once in the constructor after ViewDataBinding is initialised
 * with the root view and field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnonex.customviews.FlatButton;

public abstract class ProfileCardBinding extends ViewDataBinding {

    public final FlatButton followButton;
    public final ImageView profileImage;
    public final ConstraintLayout rootLayout;
    public final TextView cardTitle;


    public ProfileCardBinding(Object obj, View view, int i, FlatButton followButton, ImageView profileImage, ConstraintLayout rootLayout, TextView cardTitle) {
        super(obj, view, i);
        this.followButton = followButton;
        this.profileImage = profileImage;
        this.rootLayout = rootLayout;
        this.cardTitle = cardTitle;
    }
}
