/*
 * Binds the master class landing layout: a constraint-layout root with an included progress
 * binding, a linear layout holding an included empty-state binding, a fragment container and a
 * swipe-refresh layout. It has no variables, so its work is keeping the two included bindings in
 * step. Invalidation, pending checks, the lifecycle owner and rebinding all cascade into each
 * include. Each include is a watched local field, and a change to it sets a dirty bit under the
 * lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnonex.R;

public class MasterClassListBinding extends MasterClassLandingBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    public final ConstraintLayout mboundView0;
    public final LinearLayout mboundView1;

    /**
     * Starts with all bits set, and invalidateAll then narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    static {
        // Six slots: the root in slot 0 contains the progress include, which fills slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);

        INCLUDES.setIncludes(0, new String[] { "progress_dialog" }, new int[] { 2 },
                new int[] { R.layout.progress_dialog });

        // The empty state is under slot 1 and fills slot 3, cast to EmptyStateBinding.
        INCLUDES.setIncludes(1, new String[] { "layout_empty_state" }, new int[] { 3 },
                new int[] { R.layout.layout_empty_state });

        // The fragment container (slot 4) and the swipe layout (slot 5) are found by id; slots 0
        // and 1 are found by their binding tags.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.fcv_master_class, 4);
        VIEW_IDS.put(R.id.srl_emptyview, 5);
    }

    public MasterClassListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, INCLUDES, VIEW_IDS));
    }
    private MasterClassListBinding(
        DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two watched local fields: 0 is the progress include and 1 is the empty-state include, as
        // onFieldChange maps them.
        super(bindingComponent, view, 2
            , (EmptyStateBinding) bindings[3]
            , (FragmentContainerView) bindings[4]
            , (LinearLayoutBindingBase) bindings[2]
            , (SwipeRefreshLayout) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Each include is invalidated too, the progress include first.
        progressDialog.invalidateAll();
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either include has pending work.
        if (progressDialog.hasPendingBindings()) {
            return true;
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, yet any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressDialog.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the progress binding and 1 is the empty state; any other id is ignored
            // and returns false.
            case 0 :
                return onChangeProgressDialog((LinearLayoutBindingBase) object, fieldId);
            case 1 :
                return onChangeEmptyState((EmptyStateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressDialog(LinearLayoutBindingBase ProgressDialog, int fieldId) {
        // field id 0 covers every property of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(EmptyStateBinding EmptyState, int fieldId) {
        // Same rule as for the progress include: only field id 0 sets the bit, here 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No bit is read; the flags are cleared and both includes are rebound on every pass,
            // whatever changed.
            mDirtyFlags = 0;
        }
        // The progress include is bound before the empty state, the same order invalidateAll uses.
        executeBindingsOn(progressDialog);
        executeBindingsOn(emptyState);
    }

    /* flag mapping
        flag 0 (0x1L): progressDialog
        flag 1 (0x2L): emptyState
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
