/*
 * Binds a layout with a FlatButton and no bound variables. The only state is the dirty flag, which
 * invalidateAll sets and executeBindings clears without touching any view, so hasPendingBindings
 * is true only between those two calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;
import com.telnonex.customviews.FlatButton;

public class EditPaymentBinding extends FlatButtonBinding2 {
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public EditPaymentBinding(DataBindingComponent bindingComponent, View base) {
        // Two slots: the root at 0 and the edit payment button at 1 through sViewsWithIds.
        this(bindingComponent, base, ViewDataBinding.mapBindings(bindingComponent, base, 2, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private EditPaymentBinding(DataBindingComponent bindingComponent, View base, Object[] bindings) {
        super(bindingComponent, base, 0,
                (FlatButton) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        base.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks the initial pass; executeBindings() clears it without touching any view.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_payment_btn, 1);
    }
}
