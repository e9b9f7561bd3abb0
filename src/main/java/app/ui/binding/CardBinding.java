/*
 * Abstract holder that keeps a card, its container layout, a label and a left and right icon as
 * final fields, each assigned once from the constructor for concrete subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {

    public final CardView cardView;
    public final ImageView leftIcon;
    public final ConstraintLayout rootLayout;

    public final ImageView rightIcon;
    public final TextView labelText;

    /**
     * Arguments are positional and the order differs from the field order: rightIcon comes before
     * rootLayout.
     */
    public CardBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cardView
        , ImageView leftIcon
        , ImageView rightIcon
        , ConstraintLayout rootLayout
        , TextView labelText
        ) {
        super(bindingComponent, root, localFieldCount);

        this.cardView = cardView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }
}
