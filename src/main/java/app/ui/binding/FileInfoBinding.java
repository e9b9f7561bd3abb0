/*
 * Hands the views of a card layout to CardBinding but binds no data itself. The constructor maps
 * five slots, with slots 1 to 4 found by id, and passes all five to CardBinding. It then clears
 * the root layout's tag, registers the binding and schedules a pass. With no variables and no
 * observed fields, executeBindings only zeroes mDirtyFlags, so hasPendingBindings is true only
 * between invalidateAll and the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public class FileInfoBinding extends CardBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 come from this table; slot 0 has no entry here.
        sViewsWithIds.put(R.id.cvFileInfoLayout, 1);
        sViewsWithIds.put(R.id.tvFileName, 2);
        sViewsWithIds.put(R.id.img, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
    }

    // pending change bits; starts fully set so the first pass binds everything
    public long mDirtyFlags = -1L;

    public FileInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FileInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match CardBinding's constructor, and each cast must match the
        // view type found in that slot.
        super(bindingComponent, root, 0,
                (CardView) bindings[1],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2]);

        this.rootLayout.setTag((Object)null);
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
                // Only one bit is ever used; its sole effect is to make hasPendingBindings return
                // true until the next pass.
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
        boolean variableSet = true;
            return variableSet;
    }
}
