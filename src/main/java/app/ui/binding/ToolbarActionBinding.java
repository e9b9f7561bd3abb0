/*
 * Binds a toolbar layout with back, title and action views, filling ProfileCardBinding's fields
 * from one walk of the view tree. Nothing is bound. invalidateAll sets one dirty bit and
 * executeBindings clears it. setVariable accepts any id without storing it, and onFieldChange
 * never asks for a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telnonex.R;

public class ToolbarActionBinding extends ProfileCardBinding  {

    /**
     * Slots 1 to 3 come from view ids; slot 0 is the root layout, so four slots are mapped.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_back, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.actionbtn, 3);
    }
    /**
     * All bits are set until invalidateAll narrows the value to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ToolbarActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ToolbarActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; the array is read in the superclass parameter order, with the action
        // button at slot 3 first.
        super(bindingComponent, root, 0
            , (com.telnonex.customviews.FlatButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's tag that mapBindings used to locate it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There is no variable field, so true comes back for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
