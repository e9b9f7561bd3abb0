/*
 * Binds a layout holding a RecyclerView and an included progress_dialog layout, with no variables
 * of its own. Bit 1 of the dirty flags records a change reported by the included binding, and bit
 * 2 records a full invalidation. executeBindings clears both, then runs the included binding's
 * pending work. invalidateAll, hasPendingBindings and setLifecycleOwner also pass through to the
 * included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonex.R;

public class RecyclerProgressBinding extends WidgetFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: the root at 0 includes progress_dialog, whose binding fills slot 1, and
        // rv_widget takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"progress_dialog"}, new int[]{1}, new int[]{R.layout.progress_dialog});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_widget, 2);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public RecyclerProgressBinding(DataBindingComponent bindingComponent, View base) {
        this(bindingComponent, base, ViewDataBinding.mapBindings(bindingComponent, base, 3, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private RecyclerProgressBinding(DataBindingComponent bindingComponent, View base, Object[] bindings) {
        // One local field is reserved; onFieldChange treats local field 0 as the included binding.
        super(bindingComponent, base, 1,
                (LinearLayoutBindingBase) bindings[1],
                (RecyclerView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        base.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs on every pass, whichever bit was set, so the included layout stays current.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Consulted after the lock is released, so pending work in the included layout alone still
        // counts.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((LinearLayoutBindingBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(LinearLayoutBindingBase ProgressDialog, int fieldId) {
        // Only fieldId 0 marks bit 1 and reports a change; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id; nothing is stored.
        return true;
    }

}
