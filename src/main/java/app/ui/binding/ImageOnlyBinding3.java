/*
 * Binding whose layout maps a single image view, which it passes to the superclass. No values are
 * bound, so a pass only clears the dirty flag, after which hasPendingBindings reports false.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public class ImageOnlyBinding3 extends InstructorPlatformBinding  {

    /**
     * Any nonzero value means a pass is pending; the constructor's invalidateAll replaces the
     * initial -1 with 1.
     */
    public long dirtyFlags = -1;

    public ImageOnlyBinding3(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0,
                (AppCompatImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.platformIcon.setTag(null);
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
