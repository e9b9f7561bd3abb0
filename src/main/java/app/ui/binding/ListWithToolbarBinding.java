/*
 * Binds a list layout that includes toolbar_with_back, setting the RecyclerView adapter from a
 * bindable variable and keeping the included header binding in step. The constructor maps three
 * slots, with the include at slot 2, observes one local field and schedules a full pass.
 * setAdapter and onFieldChange mark bits in mDirtyFlags, and executeBindings consumes them. It
 * sets the adapter only for the adapter or full-rebind bit, then lets the header run its own
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also forward to
 * headerBinding, so both bindings are refreshed and observed together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.campaign.adapter.HelpItemListAdapter;

public class ListWithToolbarBinding extends ListBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized 3 like the bindings array. The entry says the view at index 0 contains one include
        // of toolbar_with_back, whose binding goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_with_back"},
            new int[] {2},
            new int[] {com.telnonex.R.layout.toolbar_with_back});
        // No views are mapped by id; the RecyclerView at slot 1 is located by its tag.
        sViewsWithIds = null;
    }
    // 0x1: toolbar changed, 0x2: adapter changed, 0x4: full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListWithToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 2, with slot 2 holding the included layout's binding rather
        // than a view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListWithToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives the library one observed slot, field 0, which onFieldChange
        // treats as the included toolbar binding.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (AvatarCardBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags mapBindings used to locate the root and the list.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 makes the next executeBindings assign the adapter and run the header pass.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the header as well means a full rebind of this layout also refreshes the
        // included toolbar.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending for this binding too.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0 is observed; any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        AvatarCardBinding toolbarBinding = (AvatarCardBinding) object;
        // Only field id 0 marks bit 0x1; other field ids return false and request no rebind.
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
        // The included binding gets the same owner, so its lifecycle-aware observation follows
        // this binding's.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 33 selects the adapter; other ids return false and change nothing.
        if (33 == variableId) {
            setAdapter((HelpItemListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable HelpItemListAdapter Adapter) {
        // The field is written before the dirty bit is set, so executeBindings, which reads
        // adapter after taking the flags, sees the new value.
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property id 33, the same id setVariable accepts.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during the
            // pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HelpItemListAdapter androidxDatabindingViewDatabindingAdapterRecyclerViewAdapterAdapter = adapter;
        // 0x6 covers the adapter bit 0x2 and the full-rebind bit 0x4. After setAdapter the flags
        // are 0x2, and 0x2 & 0x6 = 0x2, so the adapter is set. A toolbar-only change (0x1) gives
        // 0, so the assignment is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setAdapter(androidxDatabindingViewDatabindingAdapterRecyclerViewAdapterAdapter);
        }
        // Runs the header's pending bindings whether or not the adapter changed.
        executeBindingsOn(headerBinding);
    }
}
