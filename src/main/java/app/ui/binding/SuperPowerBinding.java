/*
 * Binds a list-item layout whose RecyclerView takes its adapter from a bindable
 * SuperPowerListAdapter variable, passing ListItemBinding the divider, list, title, container and
 * icon views. The constructor maps five slots and schedules a full pass. setAdapter marks the
 * adapter bit, and executeBindings assigns the adapter to the list whenever the adapter or
 * full-rebind bit is set. No field is observed, so onFieldChange never requests a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telnonex.R;

import app.campaign.adapter.SuperPowerListAdapter;

public class SuperPowerBinding extends ListItemBinding  {

    /**
     * Slots 2 to 4 come from view ids; slot 0 is the root container and slot 1 the list, both
     * located by their tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.superpowericon, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.super_title, 4);
    }
    // 0x1: adapter changed, 0x2: full rebind
    public long mDirtyFlags = -1L;

    public SuperPowerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private SuperPowerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The array is read in the superclass parameter order, so slot 3, the
        // divider, comes first.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        this.recyclerView.setTag(null);
        // Clears the tags used to find the list and the root container.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit; the first pass therefore assigns whatever adapter is held, even
                // if setAdapter was never called.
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
        // Id 67 selects the adapter; any other id returns false and changes nothing.
        if (67 == variableId) {
            setAdapter((SuperPowerListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable SuperPowerListAdapter Adapter) {
        // Written before 0x1 is marked, so the next executeBindings reads the new adapter.
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Same id 67 as setVariable, so property listeners learn of the change.
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means changes made during the pass
            // set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SuperPowerListAdapter androidxDatabindingViewDatabindingAdapterRecyclerViewAdapterAdapter = this.adapter;
        // For example, a setAdapter after the first pass leaves 0x1, and 0x1 & 0x3 = 1, so the
        // list receives the adapter. With no bits set, the list keeps its current adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setAdapter(androidxDatabindingViewDatabindingAdapterRecyclerViewAdapterAdapter);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
