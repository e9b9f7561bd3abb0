/*
 * Binds a widget list screen: a list inside a swipe-refresh layout, plus an included
 * progress_dialog layout in slot 1. The only observed child is that include, held as
 * toolbarInclude at local field 0. Its full change sets bit 0x1. executeBindings forwards to it,
 * hasPendingBindings consults it, and invalidateAll and setLifecycleOwner are passed on to it. No
 * variables are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnonex.R;

public class WidgetListBinding extends SwipeRefreshBinding2 {

    /**
     * Describes the one layout included under the root (index 0): progress_dialog in slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        // Sized 4, the same slot count the constructor passes to mapBindings.
        includedLayouts =
            new ViewDataBinding.IncludedLayouts(
                4);

        includedLayouts.setIncludes(
            0,
            new String[] {"progress_dialog"},
            new int[] {1},
            new int[] {R.layout.progress_dialog});

        // The swipe-refresh layout takes slot 2 and the list slot 3; slot 1 is the include and
        // slot 0 the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.srl_widget, 2);
        viewIdMap.put(R.id.rv_widget, 3);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * -1 marks all bits dirty until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public WidgetListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private WidgetListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the include; the arguments are the include
        // (slot 1), the list (slot 3), then the refresh layout (slot 2).
        super(bindingComponent, root, 1,
            (LinearLayoutBindingBase) bindings[1],
            (RecyclerView) bindings[3],
            (SwipeRefreshLayout) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 with fieldId 0, meaning all of the include's properties changed, sets 0x1
        // and returns true; anything else returns false.
        switch (localFieldId) {
            case 0: {
                LinearLayoutBindingBase object_ = (LinearLayoutBindingBase) object;
                // 0 means all properties of the included binding changed
                if (fieldId == 0) {
                    {
                        synchronized(this) {
                            this.dirtyFlags |= 0x1L;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Binds the include after clearing this binding's flag, so one pass updates both.
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A dirty include keeps this reporting true even when this binding's own flags are 0.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // executeBindings ignores which bit is set, so 0x2 is simply a nonzero mark that
                // forces a rebind.
                dirtyFlags = 0x2L;
        }
        // The include is invalidated too, so its views are rebound in the same pass.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }
}
