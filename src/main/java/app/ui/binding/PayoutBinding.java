/*
 * Binding for a payout screen whose layout includes an earning-info layout, a tip text and a
 * payout list. Views are located once through mapBindings and handed to the RecyclerToolbarBinding
 * superclass, and from then on the only state is dirtyFlags. A change in the included binding sets
 * bit 1, invalidateAll sets bit 2 and forwards to the include, and executeBindings clears the
 * flags and lets the include apply its own pending work. No variables of its own are bound.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonex.R;

public class PayoutBinding extends RecyclerToolbarBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    /**
     * All bits start set. Bit 1 means the included toolbar changed and bit 2 means invalidate-all,
     * so with the initial value hasPendingBindings() is true until executeBindings() runs.
     */
    public long dirtyFlags = -1L;

    static {
        // Four slots in all: slot 0 (the root) includes one layout, layout_earning_info, which
        // fills slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0,
new String[]{"layout_earning_info"}, new int[]{1}, new int[]{R.layout.layout_earning_info});
        sViewsWithIds = new SparseIntArray();
        // Plain views with ids take slots 2 and 3, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.tvPayoutTip, 2);
        sViewsWithIds.put(R.id.rvPayouts, 3);
    }

    public PayoutBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, includedLayouts, sViewsWithIds));
    }

    // The views are mapped first so they can be handed to the superclass constructor.
    private PayoutBinding(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 1 gives one observer slot, handled as case 0 in onFieldChange.
        super(component, root, 1, (RecyclerView) bindings[3], (AppCompatTextView) bindings[2], (BaseBinding2) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as handled, although nothing is stored.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed, leaving only the invalidate-all bit. The
            // include is invalidated too, so both refresh in the same pass.
            this.dirtyFlags = 2;
        }
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeTitleBinding((BaseBinding2) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleBinding(BaseBinding2 object, int fieldId) {
        // Only fieldId 0, a change to the whole include, marks this binding dirty. Other ids
        // return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, because the only work here, running the
            // include, is the same whichever bit was set.
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // A pending include keeps this binding pending too, even when its own flags are zero.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so it observes on the same lifecycle as this binding.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

}
