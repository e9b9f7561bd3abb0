/*
 * Binding for a profile screen whose only live content is an included layout. It has no variables
 * of its own, so executeBindings just clears its flags and runs the included binding, and
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to that child. mDirtyFlags
 * is guarded by synchronized(this): bit 0 marks a change reported for the included binding and bit
 * 1 a full invalidation.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public class ProfileBinding3 extends IncludingBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 1 receives the toolbar_gradient include declared on the root at slot 0.
        // profile_container has no bound expressions and is found by id at slot 2.
        sIncludes.setIncludes(0, new String[] {"toolbar_gradient"},new int[] {1}, new int[] {R.layout.toolbar_gradient});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_container, 2);
    }

    public final CoordinatorLayout rootLayout;

    public ProfileBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 counts the included binding as observed field 0, which matches
        // onFieldChange.
        super(bindingComponent, root, 1, (FrameLayout) bindings[2], (NestedItemBinding) bindings[1]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The only work done is running the included footer's bindings through includedBinding.
        executeBindingsOn(includedBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // includedBinding is used here and in hasPendingBindings with no null check, so the
        // include must be present in the layout.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): includedBinding
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
