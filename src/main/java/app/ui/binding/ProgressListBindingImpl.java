/*
 * Connects an EarningsAdapter to the list's RecyclerView. setItemAdapter, or setVariable with id
 * 2, stores the adapter, sets dirty bit 1 and requests a rebind. executeBindings then hands the
 * stored adapter to the RecyclerView. invalidateAll uses bit 2, so the first bind after
 * construction also sets the adapter, which is null if none was given.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.affiliate.EarningsAdapter;
import com.telnonex.R;

public class ProgressListBindingImpl extends ProgressListBinding {

    public static final SparseIntArray idIndexMap;
    public final ConstraintLayout rootLayout;

    static {
        idIndexMap = new SparseIntArray();
        // The RecyclerView at slot 1 has no entry here; it is found by its binding tag, which the
        // constructor then clears.
        idIndexMap.put(R.id.emptyState, 2);
        idIndexMap.put(R.id.iv_no_content, 3);
        idIndexMap.put(R.id.tvEmptyTitle, 4);
        idIndexMap.put(R.id.tvEmptySubTitle, 5);
        idIndexMap.put(R.id.progress_bar, 6);
    }


    public long dirtyFlags = -1;

    public ProgressListBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(
                component,
                root,
                7,
                null,
                idIndexMap
        ));
    }

    private ProgressListBindingImpl(DataBindingComponent component, View root, Object[] mapped) {
        super(component, root, 0,
                (ConstraintLayout) mapped[2],
                (ImageView) mapped[3],
                (ProgressBar) mapped[6],
                (RecyclerView) mapped[1],
                (TextView) mapped[5],
                (TextView) mapped[4]);

        rootLayout = (ConstraintLayout) mapped[0];
        rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long localDirty;
        // Snapshot and clear under the lock; a setItemAdapter call during the bind sets a new bit
        // and triggers another pass.
        synchronized (this) {
            localDirty = dirtyFlags;
            dirtyFlags = 0;
        }
        EarningsAdapter itemAdapter = adapter;

        // Mask 3 covers both bits. After setItemAdapter(a) the flags are 1 and a is set; after
        // invalidateAll they are 2 and the current adapter, possibly null, is set again.
        if ((localDirty & 0x3L) != 0) {
            recyclerView.setAdapter(itemAdapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object o) {
        boolean handled = false;
        // 2 is the adapter variable's id; any other id is left unhandled and returns false.
        if (2 == i) {
            setItemAdapter((EarningsAdapter) o);
            handled = true;
        }
        return handled;
    }

    @Override
    public void setItemAdapter(EarningsAdapter itemAdapter) {
        this.adapter = itemAdapter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers are notified immediately, but the RecyclerView changes only when
        // executeBindings runs.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
