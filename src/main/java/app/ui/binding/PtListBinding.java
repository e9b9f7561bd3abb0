/*
 * Binds a rate-card layout: a RecyclerView gets a RateCardAdapter passed in as the view-state
 * variable, and three other views are found by resource id. setViewState, or setVariable with id
 * 57, stores the adapter and sets bit 0x1, while invalidateAll sets 0x2. executeBindings snapshots
 * and clears the flags under the lock, then attaches the adapter when either bit is set.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.RateCardAdapter;

import com.telnonex.R;

public class PtListBinding extends DetailBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.pticon, 2);
        viewIds.put(R.id.pt_name, 3);
        viewIds.put(R.id.helper, 4);
    }

    /**
     * Slot 1 is not in viewIds, so mapBindings fills it from the layout itself.
     */
    public final RecyclerView list;

    public long dirtyFlags = -1L;

    public PtListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private PtListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
        );

        this.list = (RecyclerView) bindings[1];
        this.list.setTag(null);
        this.containerLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and then zeroing under the lock keeps a setViewState that arrives during this
        // pass for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RateCardAdapter viewState = this.mViewState;

        // Mask 3 joins the view-state bit 0x1 and the refresh bit 0x2. For example, the first pass
        // after the constructor sees 0x2 and attaches whatever adapter is stored, null included.
        if ((dirtyFlags & 3L) != 0L) {
            list.setAdapter(viewState);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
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
        // Any other id returns false, so the caller learns the variable does not belong to this
        // layout.
        if (57 == variableId) {
            setViewState((RateCardAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewState(RateCardAdapter viewState) {
        this.mViewState = viewState;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property listeners hear the same id 57 before a rebind is requested.
        notifyPropertyChanged(57);
        super.requestRebind();
    }
}
