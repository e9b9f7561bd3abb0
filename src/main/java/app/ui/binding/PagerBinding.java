/*
 * Installs a RateCardAdapter2 on a RecyclerView that sits in a container beside a page indicator;
 * the indicator is mapped by id but not bound. setPagerItems, reached through setVariable with id
 * 54, stores the adapter and sets bit 1, and invalidateAll sets bit 2. executeBindings clears the
 * mask under the lock and sets the adapter if either bit was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.RateCardAdapter2;
import com.luxeva.popxo.pagerindicator.PageIndicator;
import com.telnonex.R;

public class PagerBinding extends PagerIndicatorBinding {
    /**
     * Bit 1 marks a new adapter and bit 2 a full invalidation. The constructor sets all ones, and
     * its invalidateAll then leaves 2.
     */
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
       SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the page indicator, in slot 2, is found by id; slots 0 and 1 come from binding
        // tags.
        sparseIntArray.put(R.id.ratepageindocator, 2);
    }

    public PagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so onFieldChange never has anything to react to.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (PageIndicator) bindings[2], (RecyclerView) bindings[1]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.pagerList.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RateCardAdapter2 rateCardAdapter = this.mPagerData;
        // Mask 3 covers both bits. A null adapter passed to setPagerItems is applied too, which
        // detaches the list's previous adapter.
        if ((dirty & 3) != 0) {
            this.pagerList.setAdapter(rateCardAdapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no child bindings, the mask alone reports pending work.
            return this.dirtyFlags != 0;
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
        // Returning false tells the caller that the variable does not belong to this layout.
        if (54 != variableId) {
            return false;
        }
        setPagerItems((RateCardAdapter2) variable);
        return true;
    }

    @Override
    public void setPagerItems(RateCardAdapter2 variable) {
        this.mPagerData = variable;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
