/*
 * Binding for a product selection layout: two vertical guidelines, a label, the products
 * RecyclerView and an add button, which is a Chip. mapBindings finds them through viewIds, with
 * the root ConstraintLayout in slot 0, and the constructor passes them to PostProductBinding in
 * reverse slot order, 5 down to 1. There are no binding expressions, so executeBindings just
 * clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.telnonex.R;
import androidx.databinding.DataBindingComponent;

public class ProductListBinding extends PostProductBinding {

    public long dirtyFlags = -1l;

    public final ConstraintLayout root;

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Slots 1 and 2 are the start and end guidelines; the super call receives the end
        // guideline before the start one.
        viewIds.put(R.id.vertical_guideline_start, 1);
        viewIds.put(R.id.vertical_guideline_end, 2);
        viewIds.put(R.id.txtvw_select_product, 3);
        viewIds.put(R.id.rv_products_list, 4);
        viewIds.put(R.id.btn_add_product, 5);
    }
    public ProductListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private ProductListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (Chip) bindings[5], (RecyclerView) bindings[4], (TextView) bindings[3],
                (Guideline) bindings[2], (Guideline) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 1 and schedules a pass, which clears the flags so hasPendingBindings turns
        // false.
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
        // Every id is reported as accepted and nothing is stored.
        return variableSet;
    }
}
