/*
 * Base binding for a layout that includes a nested item. The constructor keeps the nested binding
 * and registers it with setContainedBinding, so the library treats it as part of this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class IncludingBinding extends ViewDataBinding {
    public final NestedItemBinding includedBinding;

    public IncludingBinding(Object bindingComponent, View root, int localFieldCount,
                               FrameLayout nestedListContainer,
                               NestedItemBinding includedLayout) {
        super(bindingComponent, root, localFieldCount);
        this.includedBinding = includedLayout;
        // A null nested binding is stored as it is and is not registered.
        if (this.includedBinding != null) {
            setContainedBinding(this.includedBinding);
        }
    }


}
