/*
 * Binds a card layout whose nested RecyclerView takes its adapter from a bindable
 * RateCardEditAdapter variable, handing ItemCardBinding its root, icon, name and helper views.
 * setAdapter stores the adapter and marks bit 0x1, and invalidateAll marks 0x2. executeBindings
 * assigns the adapter to the list when either bit is set. Nothing is observed, so onFieldChange
 * never requests a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telnonex.R;

import app.campaign.adapter.RateCardEditAdapter;

public class PtListBinding2 extends ItemCardBinding  {

    /**
     * Slots 2 to 4 come from view ids; slot 0 is the root and slot 1 the RecyclerView, which is
     * located by its tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pticon, 2);
        sViewsWithIds.put(R.id.pt_name, 3);
        sViewsWithIds.put(R.id.helper, 4);
    }
    // 0x1: adapter changed, 0x2: full rebind
    public long mDirtyFlags = -1L;
    /**
     * The nested list that receives the adapter in executeBindings.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mboundView1;

    public PtListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private PtListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; the array is read in the superclass parameter order, helper from slot
        // 4 first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        // Clears the tags mapBindings used to locate the list and the root layout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind makes the next pass assign whatever adapter is held, even if
                // setAdapter was never called.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 57 selects the adapter; any other id returns false and leaves the binding untouched.
        if (57 == variableId) {
            setAdapter((RateCardEditAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable RateCardEditAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 57, the same one setVariable accepts, so property listeners see the adapter
        // change.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setAdapter arriving during the pass
            // marks a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RateCardEditAdapter androidxDatabindingViewDatabindingAdapterRecyclerViewAdapterAdapter = adapter;
        // 0x3 covers both bits. setAdapter alone leaves 0x1, and 0x1 & 0x3 = 1, so the list gets
        // the adapter. After the constructor's invalidateAll the flags are 0x2, and the adapter is
        // also assigned.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setAdapter(androidxDatabindingViewDatabindingAdapterRecyclerViewAdapterAdapter);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
