/*
 * Binds a swipe-list layout that includes toolbar_with_back, assigning the list's adapter from a
 * bindable CampaignListAdapter2 and keeping the included toolbar binding in step. The constructor
 * maps five slots, with the toolbar binding at slot 2, observes it as local field 0 and schedules
 * a full pass. setAdapter and onFieldChange set bits in mDirtyFlags, and executeBindings consumes
 * them. It assigns the adapter only for the adapter or full-rebind bit, then lets the toolbar run
 * its own pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner forward to the
 * toolbar, so both bindings move together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telnonex.R;

import app.campaign.adapter.CampaignListAdapter2;

public class SwipeListWithToolbarBinding extends SwipeListBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized 5 like the bindings array; view 0 holds one include of toolbar_with_back, whose
        // binding fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_with_back"},
            new int[] {2},
            new int[] {com.telnonex.R.layout.toolbar_with_back});
        // swipe and actionBtn are found by id at slots 3 and 4; the list at slot 1 and the root at
        // slot 0 are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe, 3);
        sViewsWithIds.put(R.id.actionBtn, 4);
    }
    // 0x1: toolbar changed, 0x2: adapter changed, 0x4: full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public SwipeListWithToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 2 ends up holding the included toolbar binding, not a view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SwipeListWithToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0, which onFieldChange reads as the toolbar binding.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (AvatarCardBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags mapBindings used to find the root and the list.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 makes the next pass assign the adapter and run the toolbar's bindings.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated with this binding, so a full rebind also refreshes it.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Toolbar work still pending makes this binding pending too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the toolbar, is observed.
        if (localFieldId != 0) {
            return false;
        }
        AvatarCardBinding toolbarBinding = (AvatarCardBinding) object;
        // Field id 0 sets bit 0x1 and returns true; any other id leaves the flags alone and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar shares the owner, so its lifecycle-aware observation follows this
        // binding's.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 16 selects the adapter; other ids return false without effect.
        if (16 == variableId) {
            setAdapter((CampaignListAdapter2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable CampaignListAdapter2 Adapter) {
        // mAdapter is the base-class field that getAdapter returns.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Same id 16 as setVariable, so property listeners see the new adapter.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock keeps changes made during the
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CampaignListAdapter2 androidxDatabindingViewDatabindingAdapterRecyclerViewAdapterAdapter = mAdapter;
        // 0x6 is the adapter bit 0x2 plus the full bit 0x4. Flags of 0x1 from a toolbar change
        // give 0x1 & 0x6 = 0, so the adapter is left alone and only the toolbar pass below runs.
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setAdapter(androidxDatabindingViewDatabindingAdapterRecyclerViewAdapterAdapter);
        }
        // executeBindingsOn runs the toolbar's bindings if it has any pending.
        executeBindingsOn(toolbar);
    }
}
