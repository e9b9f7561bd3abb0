/*
 * Binds a screen with an included toolbar_with_back layout and two RecyclerViews, each with its
 * own adapter. setItemAdapter and setSecondAdapter each set their own dirty bit, invalidateAll
 * sets a shared bit, and executeBindings masks the bits so each list is rebound only when its own
 * adapter or a full invalidation asks for it. The included binding is the one observed local
 * field: its changes arrive through onFieldChange. Lifecycle owner, invalidation and the pending
 * check are all forwarded to toolbarBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.InterestListAdapter;
import app.campaign.adapter.SelectedInterestListAdapter;

import com.telnonex.R;

public class ListWithToolbarBinding2 extends SelectorBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four slots in total: slot 0's layout includes toolbar_with_back, whose binding lands in
        // slot 3. Because sViewsWithIds is null, no slot is found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar_with_back"}, new int[]{3}, new int[]{R.layout.toolbar_with_back});
        sViewsWithIds = null;
    }

    // pending change bits; starts fully set so the first pass binds everything
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout container;
    public final RecyclerView secondaryList;
    public final RecyclerView primaryList;

    public ListWithToolbarBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListWithToolbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0, which onFieldChange routes to
        // onChangeToolbar.
        super(bindingComponent, root, 1,
                (AvatarCardBinding) bindings[3]);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag((Object)null);
        this.secondaryList = (RecyclerView) bindings[1];
        this.secondaryList.setTag((Object)null);
        this.primaryList = (RecyclerView) bindings[2];
        this.primaryList.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        InterestListAdapter itemAdapter = this.itemAdapter;
        SelectedInterestListAdapter secondAdapter = this.secondAdapter;


        // The bits are 0x1 (toolbar changed), 0x2 (item adapter), 0x4 (second adapter) and 0x8
        // (invalidateAll). Mask 0xa (0x2 | 0x8) drives primaryList and 0xc (0x4 | 0x8) drives
        // secondaryList. Example: after setSecondAdapter alone the bits are 0x4, so 0x4 & 0xa = 0
        // and 0x4 & 0xc = 4, and only secondaryList gets an adapter.
        long flag3 = dirtyFlags & 0xa;

        long flag2 = dirtyFlags & 0xc;

        if (flag2 != 0) {
            secondaryList.setAdapter(secondAdapter);
        }
        if (flag3 != 0) {
            primaryList.setAdapter(itemAdapter);
        }
        // Runs the toolbar's own pending bindings after the lists whatever the bits were, so a
        // toolbar-only change (0x1, in neither mask) is still applied here.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, so flushing this
        // binding also flushes the toolbar.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Invalidating the child as well means a full rebind covers both layouts in one pass.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((AvatarCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(AvatarCardBinding Toolbar, int fieldId) {
        // Only field id 0 is handled: it ORs in bit 0x1 and returns true. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 5 selects the item adapter and id 63 the second adapter. Any other id returns false.
        if (5 == variableId) {
            setItemAdapter((InterestListAdapter) variable);
        }
        else if (63 == variableId) {
            setSecondAdapter((SelectedInterestListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so both react to the same lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setItemAdapter(InterestListAdapter ItemAdapter) {
            this.itemAdapter = ItemAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setSecondAdapter(SelectedInterestListAdapter SecondAdapter) {
            this.secondAdapter = SecondAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
}
