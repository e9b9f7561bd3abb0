/*
 * Binding for a resubmit layout with a nested ConstraintLayout and three AppCompatTextViews, found
 * through viewIds with the root ConstraintLayout in slot 0. The constructor hands the views to
 * ResubmitDraftBinding and keeps the root; with no binding expressions, a rebind only clears
 * dirtyFlags and hasPendingBindings is false afterwards.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;
import androidx.databinding.DataBindingComponent;

public class ResubmitBinding extends ResubmitDraftBinding {

    public long dirtyFlags = -1l;

    public final ConstraintLayout root;

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.txtvw_resubmit, 1);
        viewIds.put(R.id.cl_reupload, 2);
        viewIds.put(R.id.txtvw_resubmit_lbl, 3);
        viewIds.put(R.id.txtvw_reupload, 4);
    }
    public ResubmitBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    private ResubmitBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent receives the cl_reupload container first, then the txtvw_resubmit,
        // txtvw_resubmit_lbl and txtvw_reupload texts, slots 2, 1, 3 and 4.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones starting flags with bit 1 and schedules the first pass.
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
            dirtyFlags = 0x1;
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
        // Accepts any id without storing it.
        return variableSet;
    }
}
