/*
 * Binds a ConstraintLayout that holds a RecyclerView and a page indicator to a
 * DeliverableListAdapter variable. setVariable() or setPagerAdapter() stores the adapter, sets bit
 * 0x1 and schedules a rebind; invalidateAll() sets bit 0x2. executeBindings() takes and clears the
 * flags under the lock. If either bit was set, it then installs the stored adapter on the
 * RecyclerView. The indicator view is only mapped and passed to the superclass, and nothing in
 * this class binds to it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.DeliverableListAdapter;
import com.luxeva.popxo.pagerindicator.PageIndicator;
import com.telnonex.R;
import androidx.databinding.DataBindingComponent;

public class PageIndicatorBinding extends PagedRecyclerBinding {

    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public PageIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        // Index 0 is the root, index 1 is the RecyclerView and index 2 is the view with id
        // indicator. No includes are used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PageIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (PageIndicator) bindings[2]
,
            (RecyclerView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The recycler has no entry in sViewsWithIds, so mapBindings() found it by its tag, which
        // is cleared here.
        this.recycler.setTag(null);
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
        // Only variable id 70 is accepted. Any other id returns false, so the caller knows the
        // variable was not taken.
        if (70 == variableId) {
            setPagerAdapter((DeliverableListAdapter)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPagerAdapter(DeliverableListAdapter PagerAdapter) {
        // Stored before the flag is raised, so the next executeBindings() picks it up.
        this.pagerAdapter = PagerAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(70) informs observers of this binding, and requestRebind()
        // schedules executeBindings().
        notifyPropertyChanged(70);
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
        // The adapter is read after the flags are cleared. A setPagerAdapter() call during this
        // pass therefore raises a new bit and causes another pass.
        DeliverableListAdapter PagerAdapter = pagerAdapter;

        // The mask 0x3 covers both bits. After construction the flags are 2, and 2 & 3 = 2, so the
        // first pass calls setAdapter() with whatever pagerAdapter holds at that moment.
        if ((dirtyFlags & 0x3L) != 0) {
                this.recycler.setAdapter(PagerAdapter);
        }
    }
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the indicator id to slot 2, so mapBindings() fills bindings[2] with that view.
        sViewsWithIds.put(R.id.indicator, 2);
    }
}
