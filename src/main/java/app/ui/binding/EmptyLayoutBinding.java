/*
 * Binding for a layout whose only mapped view is a root ConstraintLayout and which has no
 * variables. The constructor maps one slot, clears its tag, registers the binding on the root and
 * marks it dirty. executeBindings only zeroes mDirtyFlags, so a pass changes nothing on screen and
 * afterwards hasPendingBindings reports false.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class EmptyLayoutBinding extends BaseBinding2 {

    // pending change bits; starts fully set so the first pass binds everything
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout root;

    public EmptyLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
                );

        // No id table is given, so the single slot 0 is the root view.
        this.root = (ConstraintLayout) mapBindings(bindingComponent, root, 1, null, null)[0];
        this.root.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, so no value given here ever reaches the
        // views.
        boolean variableSet = true;
            return variableSet;
    }
}
