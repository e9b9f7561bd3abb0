/*
 * Abstract binding that adds to ViewDataBinding only the ConstraintLayout passed as totalLayout,
 * which it exposes as contentLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextLayoutBaseBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public TextLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView actionText
        , ConstraintLayout totalLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = totalLayout;
    }

}
