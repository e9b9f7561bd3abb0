/*
 * Binds a help screen whose RecyclerView takes its adapter from a HelpListAdapter variable, next
 * to a SwipeRefreshLayout. The public constructor maps a three-slot array, and the private one
 * hands the recycler and the swipe view to the base class. setVariable routes id 31 to
 * setHelpAdapter, which stores the adapter, sets bit 0x1 and schedules a rebind; invalidateAll
 * sets bit 0x2 instead. executeBindings takes and clears mDirtyFlags under the lock, then pushes
 * mHelpAdapter into the recycler when either bit was set.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnonex.R;

import app.campaign.adapter.HelpListAdapter;

/**
 * Binds a RecyclerView to a help adapter variable, with a swipe-refresh view in slot 2.
 */
public class HelpFragmentBinding extends HelpFragmentBindingBase {
    public final ConstraintLayout mboundView0;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the swipe view needs an id; the RecyclerView in slot 1 is found by its binding tag,
        // which is cleared below.
        sViewsWithIds.put(R.id.swipe, 2);
    }

    public HelpFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The length of 3 covers root, recycler and swipe.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private HelpFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The recycler's tag is cleared after binding finds it, so the tag isn't left on the view.
        this.recyclerView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The first pass therefore runs with bit 0x2 set and assigns whatever adapter mHelpAdapter
        // holds at that time.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 31 routes to setHelpAdapter; other ids report unhandled.
        if (31 == variableId) {
            // A value of another type throws ClassCastException from this cast.
            setHelpAdapter((HelpListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHelpAdapter(HelpListAdapter HelpAdapter) {
        // The field is set before the dirty bit so a later execute reads the new adapter.
        this.mHelpAdapter = HelpAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 31, then schedules a rebind.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock after the flags are taken, so an adapter set in between is used
        // now, and its 0x1 bit triggers one more pass.
        HelpListAdapter helpAdapter = mHelpAdapter;
        // 0x3 covers both bits: a new adapter or a full rebind; a null adapter is set as given.
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, flags of 0x1 from setHelpAdapter give 0x1 & 0x3 = 0x1, so the adapter
            // is set; flags of 0 skip the call.
            this.recyclerView.setAdapter(helpAdapter);
        }
    }
    // bit 0: adapter changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
