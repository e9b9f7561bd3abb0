/*
 * Binding for a three-step indicator with no bound expressions. It finds the step circles, step
 * labels and dividers by id and hands them to CardItemBinding. setVariable, executeBindings and
 * onFieldChange only keep mDirtyFlags1 consistent and never change a view.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public class StepperBinding extends CardItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.step_one_circle, 1);
        sViewsWithIds.put(R.id.step_two_circle, 2);
        sViewsWithIds.put(R.id.step_three_circle, 3);
        sViewsWithIds.put(R.id.step_one_text, 4);
        sViewsWithIds.put(R.id.step_two_text, 5);
        sViewsWithIds.put(R.id.step_three_text, 6);
        sViewsWithIds.put(R.id.divider_left, 7);
        sViewsWithIds.put(R.id.divider_right, 8);
    }

    public final ConstraintLayout rootLayout4;

    public StepperBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 and the eight views mapped by id at 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private StepperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow CardItemBinding's parameter order: both dividers, then the circle and
        // text of step one, step three and step two. A view of another type at any slot throws
        // ClassCastException.
        super(bindingComponent, root, 0, (View) bindings[7], (View) bindings[8], (ImageView) bindings[1], (TextView) bindings[4], (ImageView) bindings[3], (TextView) bindings[6], (ImageView) bindings[2], (TextView) bindings[5]);
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id by returning true and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags1 = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it keeps hasPendingBindings true until the next
                // executeBindings clears it.
                mDirtyFlags1 = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags1 = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
