/*
 * Binds a filter sheet whose RecyclerView shows a FilterAdapter, with apply, clear and close
 * buttons and a title passed to the superclass. setInterest stores the adapter and marks bit 1,
 * and invalidateAll marks bit 2. executeBindings clears the flags under the lock and sets the
 * adapter on interestList when either bit was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonex.R;

import app.campaign.adapter.FilterAdapter;

public class FilterSheetBinding extends InterestDialogBinding {
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public FilterSheetBinding(DataBindingComponent bindingComponent, View base) {
        // Six slots: the root at 0, the list at 1, and title, close, clear and apply at 2 to 5
        // through sViewsWithIds.
        this(bindingComponent, base, ViewDataBinding.mapBindings(bindingComponent, base, 6, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private FilterSheetBinding(DataBindingComponent bindingComponent, View base, Object[] bindings) {
        // Argument order differs from slot order: apply is slot 5, clear 4, close 3, list 1 and
        // title 2.
        super(bindingComponent, base, 0,
                (Button) bindings[5],
                (Button) bindings[4],
                (ImageView) bindings[3],
                (RecyclerView) bindings[1],
                (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 has no entry in sViewsWithIds; only the root and the list have their tags
        // cleared.
        this.interestList.setTag(null);
        base.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FilterAdapter interestAdapter = this.mInterest;
        // Example: setInterest after construction leaves the flags at 3, the mask matches, the
        // adapter is installed and the flags return to 0, so a later hasPendingBindings returns
        // false.
        if ((dirtyFlags & 3L) != 0L) {
            this.interestList.setAdapter(interestAdapter);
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
            this.dirtyFlags = 2L;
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
        // Only variable id 38 is handled; other ids return false.
        if (38 == variableId) {
            setInterest((FilterAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInterest(FilterAdapter Interest) {
        this.mInterest = Interest;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.closebtn, 3);
        sViewsWithIds.put(R.id.clearbtn, 4);
        sViewsWithIds.put(R.id.applybtn, 5);
    }
}
