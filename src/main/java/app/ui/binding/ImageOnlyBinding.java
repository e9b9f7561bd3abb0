/*
 * Binds a layout made of a single image view with no variables; invalidateAll sets the dirty flag
 * and executeBindings clears it without updating any view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageOnlyBinding extends SingleImageBinding {
    public long dirtyFlags = -1L;

    public ImageOnlyBinding(DataBindingComponent bindingComponent, View base) {
        super(bindingComponent, base, 0,
                (AppCompatImageView) ViewDataBinding.mapBindings(bindingComponent, base, 1, null, null)[0]);
        this.image.setTag(null);
        base.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and keeps nothing.
        return true;
    }

}
