/*
 * Binds a dialog-style layout whose one piece of data is a list adapter, given through setVariable
 * with id 32 or through setAdapter, and attaches it to the RecyclerView in slot 1. The title
 * TextView and close ImageView go to SocialMediaDialogBinding, while the root and the recycler
 * stay here. setAdapter ORs in bit 0x1, notifies id 32 and requests a rebind; invalidateAll writes
 * 0x2. Either bit makes the next pass call setAdapter with the stored adapter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.FacebookPageListAdapter;

import com.telnonex.R;

public class TitledListBinding extends SocialMediaDialogBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 come from this table; slot 0 (root) and slot 1 (recycler) are found
        // without an entry here.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.closebtn, 3);
    }

    // pending change bits; starts fully set so the first pass binds everything
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public TitledListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TitledListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match SocialMediaDialogBinding's constructor: the close image in
        // slot 3 comes first, then the title in slot 2.
        super(bindingComponent, root, 0,
                (ImageView) bindings[3],
                (TextView) bindings[2]);

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object)null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag((Object)null);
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

        // The stored field is adapter; it is read into a local under a different name before use.
        FacebookPageListAdapter itemAdapter = this.adapter;


        // Example: after construction the bits are 0x2, and 0x2 & 0x3 = 2, so setAdapter runs even
        // when no adapter has been set and the value is null.
        long flag3 = dirtyFlags & 0x3;

        if (flag3 != 0) {
            recyclerView.setAdapter(itemAdapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 32 is accepted and routed through the setter; other ids return false.
        if (32 == variableId) {
            setAdapter((FacebookPageListAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(FacebookPageListAdapter Adapter) {
            this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 32 that setVariable matches.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
}
