/*
 * Binds a LinearLayout that contains a RecyclerView to a BrandListAdapter variable. setVariable()
 * with id 10, or setItemAdapter() directly, stores the adapter, sets bit 0x1 and schedules a
 * rebind; invalidateAll() sets bit 0x2. executeBindings() reads and clears the flags under the
 * lock. When either bit was set, it installs the stored adapter on the RecyclerView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.BrandListAdapter;
import androidx.databinding.DataBindingComponent;

public class RecyclerListBinding extends LinearLayoutBinding {

    public long mDirtyFlags = -1;
    public final RecyclerView recyclerView;

    public RecyclerListBinding(DataBindingComponent bindingComponent, View root) {
        // No include or id table is passed, so both views are found by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private RecyclerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (LinearLayout) bindings[0]
        );
        // The index matches the view count of 2 passed to mapBindings(), with slot 0 as the container.
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        // container comes from the superclass constructor above. Both mapping tags are cleared
        // once the references are kept.
        this.container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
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
        // Only variable id 10 is handled. Any other id returns false.
        if (10 == variableId) {
            setItemAdapter((BrandListAdapter)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemAdapter(BrandListAdapter ItemAdapter) {
        // The field is assigned before the bit is set, so executeBindings() sees the new adapter once the flag
        // is read.
        this.adapter = ItemAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The adapter is read after the flags are cleared. An adapter set during this pass
        // therefore raises a new bit and causes another pass.
        BrandListAdapter ItemAdapter = adapter;

        // After construction the flags are 2, and 2 & 3 = 2. The first pass therefore installs
        // whatever adapter is stored, even if setItemAdapter() has not yet been called.
        if ((dirtyFlags & 0x3L) != 0) {
                this.recyclerView.setAdapter(ItemAdapter);
        }
    }
}
