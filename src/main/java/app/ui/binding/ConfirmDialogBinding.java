/*
 * Binds a confirm dialog layout: a title text and two buttons are found by id and passed to the
 * base class, which holds them. No variables are bound, so a rebind only clears the dirty flag.
 * The public constructor maps the view tree into a four-slot array. The private constructor casts
 * each slot to its widget type, tags the root and schedules a first bind through invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public class ConfirmDialogBinding extends ButtonTextBindingBase {

    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is the root layout, so the
     * ids take slots 1 to 3.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so every bit reads as dirty until the first executeBindings; invalidateAll
     * then sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(R.id.yes, 2);
        viewIdMap.put(R.id.no, 3);
    }

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (no) is passed first and slot 2 (yes) last, so the argument order follows the
        // base constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 0, (Button) bindings[3], (TextView) bindings[1], (Button) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports any variable id as set and stores nothing, since this layout has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
