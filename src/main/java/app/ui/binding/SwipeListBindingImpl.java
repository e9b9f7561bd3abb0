/*
 * Feeds one of two adapters to the swipe list's RecyclerView. setFooterAdapter sets dirty bit 1,
 * setListAdapter sets bit 2 and invalidateAll sets bit 4, and each requests a rebind. When any of
 * those bits is pending, executeBindings gives the RecyclerView the list adapter if one is set and
 * otherwise the footer adapter. While a list adapter exists, setting the footer therefore changes
 * nothing visible.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.affiliate.PointsTrackerAdapter;
import app.campaign.adapter.ItemAdapter;
import com.telnonex.R;

public class SwipeListBindingImpl extends SwipeListBinding {

    public static final SparseIntArray idIndexMap;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    static {
        idIndexMap = new SparseIntArray();
        // The RecyclerView at slot 1 is found by its binding tag, as is the root at slot 0; the
        // constructor clears both tags.
        idIndexMap.put(R.id.srlLayout, 2);
        idIndexMap.put(R.id.emptyState, 3);
        idIndexMap.put(R.id.iv_no_content, 4);
        idIndexMap.put(R.id.tvEmptyTitle, 5);
        idIndexMap.put(R.id.tvEmptySubTitle, 6);
        idIndexMap.put(R.id.btnEmptyCTA, 7);
    }

    public SwipeListBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, idIndexMap));
    }

    private SwipeListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] mapped) {
        super(bindingComponent, view, 0,
                (TextView) mapped[7],
                (ConstraintLayout) mapped[3],
                (ImageView) mapped[4],
                (RecyclerView) mapped[1],
                (SwipeRefreshLayout) mapped[2],
                (TextView) mapped[6],
                (TextView) mapped[5]);

        rootLayout = (ConstraintLayout) mapped[0];
        rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long localDirty;
        boolean isListAdapter = false;
        RecyclerView.Adapter adapterPart;
        RecyclerView.Adapter adapterValue = null;

        // Snapshot and clear in one locked step, so a setter called during the bind schedules
        // another pass.
        synchronized (this) {
            localDirty = dirtyFlags;
            dirtyFlags = 0;
        }
        final RecyclerView.Adapter viewModel = footerAdapter;
        final ItemAdapter loadStateAdapter = listAdapter;
        if ((localDirty & 0x7L) != 0) {
            // True when no list adapter is set; for example, setListAdapter(null) with footer f
            // gives flags 2, and f becomes the adapter.
            isListAdapter = loadStateAdapter == null;
            if ((localDirty & 0x7L) != 0)
                localDirty |= isListAdapter ? 0x10L : 0x8L;
        }
        // Without a list adapter the footer adapter is shown instead
        adapterPart = (localDirty & 0x7L) != 0 ? isListAdapter ? viewModel : loadStateAdapter : null;
        if ((localDirty & 7) != 0 && adapterPart != null) {
            adapterValue = adapterPart;
        }
        // Mask 7 covers all three bits; with both adapters null, the RecyclerView is given null.
        if ((localDirty & 7) != 0) {
            recyclerView.setAdapter(adapterValue);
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
            // Replaces any pending bits with bit 4 alone, which still passes the mask 7 checks.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int i) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // 4 is the footer adapter's id and 2 the list adapter's; any other id returns false.
        if (4 == variableId) {
            setFooterAdapter((PointsTrackerAdapter) variable);
        }
        else if (2 == variableId) {
            setListAdapter((ItemAdapter) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setListAdapter(ItemAdapter itemAdapter) {
        this.listAdapter = itemAdapter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Observers are told at once; the RecyclerView changes only in the next executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setFooterAdapter(PointsTrackerAdapter adapter) {
        footerAdapter = adapter;
        synchronized (this) {
            // Even when a list adapter is set, this still schedules a rebind, which reapplies that
            // list adapter.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

}
