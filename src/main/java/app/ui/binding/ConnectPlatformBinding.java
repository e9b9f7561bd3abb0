/*
 * Abstract base binding for a row that shows a connected social profile: title, description,
 * image, action text and a ConstraintLayout root. A subclass builds it through the constructor and
 * supplies setItem, which receives the SocialConnectedProfiles row. The item field is public and
 * mutable, so readers see whatever was last assigned to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import api.model.SocialConnectedProfiles;

/**
 * Binding for a post row bound to a SocialConnectedProfiles item.
 */
public abstract class ConnectPlatformBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView actionText;


    /**
     * Holds nothing until something assigns it; this base class never reads it.
     */
    public SocialConnectedProfiles item;

    /**
     * timeText and required are accepted but never stored, so only the other five views are
     * reachable from this binding.
     */
    public ConnectPlatformBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,TextView timeText,TextView descriptionText, ImageView imageView, ConstraintLayout rootLayout, TextView required,TextView actionText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.imageView = imageView;
        this.actionText = actionText;
    }

    public abstract void setItem(SocialConnectedProfiles item);
}
