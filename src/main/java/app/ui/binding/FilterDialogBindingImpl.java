/*
 * Binds the filter dialog, whose one variable, a FilterAdapter2 under id 14, is attached to the
 * RecyclerView in slot 1. setAdapter raises bit 0x1 and requests a rebind, invalidateAll sets bit
 * 0x2, and executeBindings copies and clears the flags under the lock and sets the adapter when
 * either bit is set. There are no included layouts or observed fields, so onFieldChange always
 * returns false.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.FilterAdapter2;

import com.telnonex.R;

public class FilterDialogBindingImpl extends FilterDialogBinding {

    public static final SparseIntArray VIEW_ID_MAP;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to
     * 0x2.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.title, 2);
        VIEW_ID_MAP.put(R.id.closebtn, 3);
        VIEW_ID_MAP.put(R.id.searchBox, 4);
    }

    public FilterDialogBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Five slots with no include table (null): 0 the root, 1 the list, and 2 to 4 the views
        // from VIEW_ID_MAP.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEW_ID_MAP));
    }

    private FilterDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
        // Zero observed local fields, since nothing is included or observed.
        super(bindingComponent, root, 0
                , (ImageView) boundViews[3]
                , (RecyclerView) boundViews[1]
                , (EditText) boundViews[4]
                , (TextView) boundViews[2]
        );
        this.rootLayout = (ConstraintLayout) boundViews[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit, distinct from the setter's 0x1.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setAdapter((FilterAdapter2) variable);
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setAdapter call during this
            // pass leaves its bit for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FilterAdapter2 recyclerViewAdapter = this.adapter;

        // Mask 0x3 covers the setter bit 0x1 and full invalidate 0x2; for example after only
        // setAdapter the flags are 0x1 and the adapter is set.
        if ((dirtyFlags & 0x3L) != 0) {
            recyclerView.setAdapter(recyclerViewAdapter);
        }
    }

    @Override
    public void setAdapter(FilterAdapter2 adapter) {
        // The adapter is stored before the bit is raised, then id 14 is notified and a rebind is
        // requested.
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
}
