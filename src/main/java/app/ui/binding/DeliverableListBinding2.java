/*
 * Binds a layout holding a RecyclerView to a DeliverableAdapter. setText stores the adapter and
 * sets dirty bit 1, and invalidateAll sets bit 2. executeBindings takes and clears the bits under
 * the lock, then installs the adapter on the list when either bit is set. All views come from one
 * mapBindings call made in the public constructor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonex.R;

import app.campaign.adapter.DeliverableAdapter;

public class DeliverableListBinding2 extends SingleTextBinding2 {
    /**
     * Maps the title view's id to slot 2 of the bindings array; the static block fills it before
     * any instance is built.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public final RecyclerView deliverableList;
    public long dirtyFlags = -1L;

    public DeliverableListBinding2(DataBindingComponent bindingComponent, View base) {
        // Three slots: 0 is the root, 1 the list, and 2 the title found through sViewsWithIds.
        this(bindingComponent, base, ViewDataBinding.mapBindings(bindingComponent, base, 3, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private DeliverableListBinding2(DataBindingComponent bindingComponent, View base, Object[] bindings) {
        super(bindingComponent, base, 0,
                (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deliverableList = (RecyclerView) bindings[1];
        this.deliverableList.setTag(null);
        // Registers this binding on the root so it can be looked up from that view.
        base.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DeliverableAdapter adapter = this.mText;
        // Example: flags are 2 after construction, or 3 after setText, and both pass the mask, so
        // the adapter, which may be null, is set; the flags then stay 0 until the next change.
        if ((dirtyFlags & 3L) != 0L) {
            this.deliverableList.setAdapter(adapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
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
        // Only variable id 2 is handled; any other id returns false and leaves the binding
        // unchanged.
        if (2 == variableId) {
            setText((DeliverableAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(DeliverableAdapter Text) {
        this.mText = Text;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deliverable_title, 2);
    }
}
