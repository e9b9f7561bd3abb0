/*
 * Binds a ConstraintLayout that holds an image and three text views; these are found by id and
 * handed to MasterClassInterestSheetBinding. There are no variables or expressions:
 * invalidateAll() sets a single bit, executeBindings() only clears it, and onFieldChange() ignores
 * every change. The binding's work is therefore limited to mapping the views and registering
 * itself on the root.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;
import androidx.databinding.DataBindingComponent;

public class ShownInterestBinding extends MasterClassInterestSheetBinding {

    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public ShownInterestBinding(DataBindingComponent bindingComponent, View root) {
        // There are five slots: 0 is the root, and 1 to 4 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ShownInterestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the superclass's parameter order: first the slot 1 image, then
        // the slot 4, slot 2 and slot 3 text views.
        super(bindingComponent, root, 0,
            (AppCompatImageView) bindings[1]
,
            (AppCompatTextView) bindings[4]
,
            (AppCompatTextView) bindings[2]
,
            (AppCompatTextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root was found by its tag, which is cleared here.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough, because nothing else in this class sets mDirtyFlags.
            mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgvw_shown_interest, 1);
        sViewsWithIds.put(R.id.txtvw_shown_interest_greet, 2);
        sViewsWithIds.put(R.id.txtvw_shown_interest_msg, 3);
        sViewsWithIds.put(R.id.txtvw_shown_interest_cta, 4);
    }
}
