/*
 * Binds a constraint-layout root around a single button found by id. There are no variables,
 * watched fields or included layouts, so a rebind pass only clears the dirty flag. The constructor
 * maps two slots, hands the button to the base class and schedules one pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telnonex.R;

public class EditSocialButtonBinding extends FlatButtonBinding3 {
    public static final SparseIntArray VIEW_IDS;

    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with all bits set, and invalidateAll then narrows it to the single invalidate-all bit
     * 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.edit_social_btn, 1);
    }

    public EditSocialButtonBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: the root at 0 and the button at 1 through VIEW_IDS; null means there are no
        // includes.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, VIEW_IDS));
    }
    private EditSocialButtonBinding(
        DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero watched local fields, so onFieldChange has no case to handle.
        super(bindingComponent, view, 0
            , (com.telnonex.customviews.FlatButton) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and reports true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; clearing the flags is what makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
