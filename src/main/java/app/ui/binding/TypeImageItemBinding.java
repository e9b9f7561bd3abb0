/*
 * Binding for an item layout of two images, mapped from the img and type_img ids, inside a root
 * ConstraintLayout, with no binding expressions. The constructor passes both images to
 * ImagePairBinding in slot order, keeps the root and schedules a pass; executeBindings only resets
 * dirtyFlags, so hasPendingBindings is false after that pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;
import androidx.databinding.DataBindingComponent;

public class TypeImageItemBinding extends ImagePairBinding {

    public long dirtyFlags = -1l;

    public final ConstraintLayout root;

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.img, 1);
        viewIds.put(R.id.type_img, 2);
    }

    public TypeImageItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private TypeImageItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is img and slot 2 is type_img, passed in that order.
        super(bindingComponent, view, 0, (ImageView) bindings[1], (ImageView) bindings[2]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 alone is enough because executeBindings clears every bit without reading them.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no change is ever reported.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
