/*
 * Base binding for a list item whose root is a constraint layout, with a social media adapter as
 * its variable, which subclasses receive through setItemState().
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.campaign.adapter.SocialMediaAdapter;

public abstract class ConstraintItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public SocialMediaAdapter itemModel;

    public ConstraintItemBinding(Object obj, View view, int localFieldCount, TextView textView, ConstraintLayout constraintLayout) {
        super(obj, view, localFieldCount);
        this.rootLayout = constraintLayout;
    }

    public abstract void setItemState(SocialMediaAdapter socialMediaAdapter);
}
