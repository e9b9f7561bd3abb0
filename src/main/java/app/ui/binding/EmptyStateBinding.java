/*
 * Abstract binding for an empty-state panel that keeps the panel layout and its title and subtitle
 * texts; the call-to-action text and the image are accepted by the constructor but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView emptySubtitleText;
    public final TextView emptyTitleText;

    public EmptyStateBinding(Object obj, View view, int i, TextView ctaButton, ConstraintLayout constraintLayout,
                             ImageView imageView, TextView emptySubtitle, TextView emptyTitle) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.emptySubtitleText = emptySubtitle;
        this.emptyTitleText = emptyTitle;
    }
}
