package app.ui.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the shared views for layouts with a nested item binding. The list, progressBar and title
 * parameters are accepted but not stored here.
 */
public abstract class BaseBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final NestedItemBinding toolbarBinding;

    public BaseBinding(Object bindingComponent, View root, int localFieldCount
            , GridView list
            , CoordinatorLayout coordinatorLayout
            , ProgressBar progressBar
            , TextView title
            , NestedItemBinding toolbarBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.toolbarBinding = toolbarBinding;
        // The nested binding may be absent for some layouts. When it is present, its mContainingBinding field is
        // set to this binding.
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
    }
}
