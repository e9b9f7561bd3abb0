/*
 * Binds a layout whose root linear layout holds an included layout binding, a swipe-refresh
 * container, two action views and a recycler view, and puts a deliverable image adapter onto that
 * recycler. Setting the adapter, or invalidating, sets bits in mDirtyFlags under the object's lock
 * and schedules a rebind. executeBindings then takes and clears those bits, applies the adapter
 * when they call for it, and always rebinds the included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telnonex.R;

public class DeliverableListBinding3 extends DeliverableImagesBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    public final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x4 before
     * any binding runs. The bits are read and written only inside synchronized(this).
     */
    public long mDirtyFlags = -1L;

    static {
        // Six slots for the whole tree: the root in slot 0 contains the include, whose binding
        // lands in slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);

        INCLUDES.setIncludes(0, new String[] { "toolbar_with_back" }, new int[] { 2 },
                new int[] { R.layout.toolbar_with_back });

        // Views found only by id fill slots 3, 4 and 5, while slot 1, the recycler, is found by
        // its binding tag.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.swipe, 3);
        VIEW_IDS.put(R.id.actionBtn, 4);
        VIEW_IDS.put(R.id.actionHelperbtn, 5);
    }

    public DeliverableListBinding3(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree and fills a six-element array by slot, using INCLUDES
        // and VIEW_IDS.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, INCLUDES, VIEW_IDS));
    }
    private DeliverableListBinding3(
        DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One watched local field, the included binding at local id 0, which matches the single
        // case in onFieldChange.
        super(bindingComponent, view, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (AvatarCardBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The lookup tags on the resolved views are cleared, and the root is then tagged with this
        // binding so the binding can be found from the view.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit is set, and the 0x6 mask in executeBindings treats
                // it like an adapter change.
                mDirtyFlags = 0x4L;
        }
        // Invalidation also cascades into the included binding.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 35 is handled; any other id leaves the state untouched and returns
        // false.
        if (35 == variableId) {
            setImageAdapter((com.telnonex.adapters.DeliverableImageAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBinding((AvatarCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedBinding(AvatarCardBinding IncludedBinding, int fieldId) {
        // field id 0 covers every property of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets the include bit 0x1, which the adapter mask ignores; it only keeps
                    // hasPendingBindings true until the next pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setImageAdapter(@Nullable com.telnonex.adapters.DeliverableImageAdapter ImageAdapter) {
        this.mImageAdapter = ImageAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners for id 35 are notified first, and then a rebind is scheduled instead of
        // binding right away.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared in one locked step, so a setter that runs during
            // this pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnonex.adapters.DeliverableImageAdapter imageAdapterAdapter = mImageAdapter;

        // 0x6 is the adapter bit plus invalidate-all. Example: after only an include change,
        // dirtyFlags is 0x1, 0x1 & 0x6 is 0, and the adapter is not reapplied.
        if ((dirtyFlags & 0x6L) != 0) {

            // A null adapter is passed to the recycler as it is.
            this.recyclerView.setAdapter(imageAdapterAdapter);
        }
        // Runs whatever the flags are, so the include is bound on every pass.
        executeBindingsOn(includedBinding);
    }

    /* flag mapping
        flag 0 (0x1L): included
        flag 1 (0x2L): imageAdapter
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
