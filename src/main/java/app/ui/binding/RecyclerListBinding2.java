/*
 * Binds a CategoryAdapter to a RecyclerView inside a list layout. setFeedItem, reached through
 * variable id 18, stores the adapter in mModel and sets bit 0x1, while invalidateAll sets 0x2.
 * Either bit makes executeBindings install mModel as the RecyclerView's adapter, so a full
 * invalidation sets the same adapter again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.CategoryAdapter;

public class RecyclerListBinding2 extends LinearItemBaseBinding {

    // views
    public final RecyclerView recyclerView;

    public long dirtyFlags = -1;

    public RecyclerListBinding2(DataBindingComponent bindingComponent,
                                View root) {
        // Two slots: the LinearLayout root at 0 and the RecyclerView at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private RecyclerListBinding2(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0]
        );
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.listLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        if (18 == variableId) {
            // A value of another type for id 18 fails this cast with a ClassCastException.
            setFeedItem((CategoryAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeedItem(CategoryAdapter Model) {
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // The bit is set under the lock before the rebind request, so the pending pass picks up
        // the new adapter.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and cleared together under the lock.
            this.dirtyFlags = 0;
        }
        CategoryAdapter Model = this.mModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null mModel passes null to setAdapter, which leaves the list with no adapter.
            this.recyclerView.setAdapter(Model);
        }
    }
}
