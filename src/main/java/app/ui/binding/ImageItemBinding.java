/*
 * Binds a layout whose only view, the root, is an AppCompatImageView. It has no variables or
 * expressions, so executeBindings() only clears the dirty flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

public class ImageItemBinding extends SocialProfileItemBinding2 {

    /**
     * -1 sets every bit, so the binding starts out dirty until executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public ImageItemBinding(DataBindingComponent bindingComponent, View root) {
        // With one view and no include or id tables, index 0 from mapBindings() is the root image
        // itself.
        super(bindingComponent, root, 0,
            (AppCompatImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        // The image field is set by the superclass from the argument above; its mapping tag is
        // cleared here.
        this.image.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough, because nothing else in this class ever sets mDirtyFlags.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
