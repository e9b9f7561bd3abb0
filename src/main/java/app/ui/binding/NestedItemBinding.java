/*
 * Base binding for a layout whose content is one included profile card; it declares no variables
 * and holds that card binding for callers and subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Wraps a ProfileCardBinding and sets this binding as its mContainingBinding.
 */
public abstract class NestedItemBinding extends ViewDataBinding {
    @NonNull
    public final ProfileCardBinding contentHolder;

    public NestedItemBinding(Object obj, View view, int localFieldCount, ProfileCardBinding profileCardBinding) {
        super(obj, view, localFieldCount);
        this.contentHolder = profileCardBinding;
        if (profileCardBinding != null) {
            setContainedBinding(profileCardBinding);
        }
    }
}
