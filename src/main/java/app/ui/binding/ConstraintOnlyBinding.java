/*
 * Binding for a layout whose only mapped view is its root ConstraintLayout, so there is nothing to
 * bind. The constructor registers the binding on the root, invalidateAll marks it dirty and
 * schedules a pass, and executeBindings just clears the flag so that hasPendingBindings turns
 * false.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ConstraintOnlyBinding extends PlaceholderBinding {

    /**
     * Starts at -1 (all bits set) and is overwritten to 1 by the constructor's invalidateAll; any
     * nonzero value means a pass is pending.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public ConstraintOnlyBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {

        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
