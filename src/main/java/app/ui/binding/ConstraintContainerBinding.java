/*
 * Abstract data binding for a layout rooted in a ConstraintLayout; subclasses pass in the views,
 * and the constructor keeps only the root layout, dropping the image view and text view arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintContainerBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public ConstraintContainerBinding(Object bindingComponent, View root, int localFieldCount, ImageView alternateView, ConstraintLayout rootLayout, TextView alternateText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
