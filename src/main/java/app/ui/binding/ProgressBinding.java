/*
 * Binds a progress layout whose ConstraintLayout root holds a LinearLayout container with a title
 * and a description text, passed to the base class in that order. There are no variables, so the
 * rebind cycle only tracks one dirty bit. invalidateAll sets that bit and executeBindings clears
 * it without updating any view.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public class ProgressBinding extends LinearLayoutBindingBase {
    public final ConstraintLayout mboundView0;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers must match the indices cast in the private constructor: 1 for the
        // container, 2 for the title and 3 for the description.
        sViewsWithIds.put(R.id.progressBarParentLayout, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.desc, 3);
    }

    public ProgressBinding(DataBindingComponent bindingComponent, View root) {
        // 4 = root, the progress container and its two texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class sets; hasPendingBindings reports true until
                // executeBindings zeroes it.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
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
    /**
     * Holds all ones after the super call, and the constructor's invalidateAll then narrows it to
     * 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
