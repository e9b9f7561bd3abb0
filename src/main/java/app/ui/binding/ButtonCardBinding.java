/*
 * Base binding for a card with an action button and an icon inside a constraint layout root, bound
 * to one connected social profile model that subclasses set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnonex.customviews.FlatButton;
import api.model.SocialConnectedProfiles;

public abstract class ButtonCardBinding extends ViewDataBinding {
    @NonNull
    public final FlatButton actionButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public SocialConnectedProfiles itemModel;

    public ButtonCardBinding(Object obj, View view, int localFieldCount, FlatButton flatButton, ImageView imageView, ConstraintLayout constraintLayout) {
        super(obj, view, localFieldCount);
        this.actionButton = flatButton;
        this.iconView = imageView;
        this.rootLayout = constraintLayout;
    }

    /**
     * The parameter is nullable, so a card can be bound with no profile at all.
     */
    public abstract void setItemModel(@Nullable SocialConnectedProfiles socialConnectedProfiles);
}
