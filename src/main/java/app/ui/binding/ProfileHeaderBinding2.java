/*
 * Abstract binding for a profile header that exposes a circular avatar image and name, title,
 * subtitle and time text views, plus a nullable influencer item field. No setter or binding logic
 * lives here, so users work with the public fields directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import api.model.InfluencersItem;

public abstract class ProfileHeaderBinding2 extends ViewDataBinding {
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarView;
    @NonNull
    public final android.widget.TextView nameView;
    /**
     * Neither final nor initialized here, so it reads null until something assigns it.
     */
    @Nullable
    public InfluencersItem profile;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView timeView;
    @NonNull
    public final android.widget.TextView titleView;

    public ProfileHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView nameView, de.hdodenhof.circleimageview.CircleImageView avatarView, android.widget.TextView titleView, android.widget.TextView subtitleView, android.widget.TextView timeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
    }

}
