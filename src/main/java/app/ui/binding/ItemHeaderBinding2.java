/*
 * Abstract base that stores a header row's icon and four TextViews as public fields, plus a
 * mutable PostData viewModel. Subclasses must implement setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.creditpoints.request.PostData;

public abstract class ItemHeaderBinding2 extends ViewDataBinding {
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView actionText;
    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public PostData viewModel;

    public ItemHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, ImageView icon, TextView menuIcon, TextView titleText, TextView subtitleText, TextView valueText, TextView actionText) {
        // The local field count is passed straight to ViewDataBinding, which sizes its table of
        // observed fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.actionText = actionText;
    }

    public abstract void setViewModel(PostData data);
}
