/*
 * Abstract base for a coordinator layout holding a grid and a nested indicator binding; the
 * constructor keeps the root and the nested binding, and registers the latter as contained in this
 * binding when one is supplied.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorGridBinding extends ViewDataBinding {
    @NonNull
    public final NestedItemBinding indicatorBinding;
    @NonNull
    public final CoordinatorLayout rootLayout;

    public CoordinatorGridBinding( Object bindingComponent, View root, int localFieldCount, GridView recyclerView, CoordinatorLayout coordinatorLayout, ProgressBar loadMoreProgress, TextView loadMoreText, NestedItemBinding nestedBinding) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = coordinatorLayout;
        this.indicatorBinding = nestedBinding;
        // Without a nested binding the constructor simply skips setContainedBinding.
        if (indicatorBinding == null) return;
        setContainedBinding(indicatorBinding);
    }
}
