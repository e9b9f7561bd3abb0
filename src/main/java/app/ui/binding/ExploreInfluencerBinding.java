/*
 * Concrete binding for a list screen that shows influencers: mapBindings locates the views once,
 * the constructor hands them to ListContentBinding, and executeBindings puts the InfluencerAdapter
 * view model on the RecyclerView. Setters only set dirty bits and request a rebind;
 * executeBindings takes the bits and zeroes them under the lock, then acts on what it took.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.InfluencerAdapter;
import com.telnonex.R;
import androidx.databinding.DataBindingComponent;

public class ExploreInfluencerBinding extends ListContentBinding {

    /**
     * All bits start set so the first executeBindings() treats every binding as changed.
     */
    public long dirtyFlags = -1l;

    /**
     * Maps view ids without binding expressions to their slots; slots 0 and 1, the root layout and
     * the list, are found through their binding tags instead.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.explore_influencer, 2);
        viewIds.put(R.id.select_interest, 3);
        viewIds.put(R.id.viewmore, 4);
        viewIds.put(R.id.viewmorebtn, 5);
    }

    public ExploreInfluencerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    // Receives the views found once by mapBindings.
    private ExploreInfluencerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[2], (RecyclerView) bindings[1],
                (ConstraintLayout) bindings[0], (TextView) bindings[3], (FrameLayout) bindings[4],
                (TextView) bindings[5]);
        this.listView.setTag(null);
        this.contentLayout.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding(view) find it later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InfluencerAdapter ViewModel = this.viewModel;

        // Mask 3 covers bit 1 from setViewModel and bit 2 from invalidateAll(), so the adapter is set on a new
        // view model and on a full rebind.
        if ((dirtyFlags & 3) != 0) {
            this.listView.setAdapter(ViewModel);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 2 alone is enough for mask 3 in executeBindings
            // to rebind everything.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, the local field count being 0, so there is never a
        // change to report.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 36 is the only variable id accepted; any other id returns false so the caller knows the
        // value was not consumed.
        if (36 == variableId) {
            setViewModel((InfluencerAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(InfluencerAdapter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        // Observers of this binding hear that property 36 changed, then a rebind is scheduled so
        // the new adapter reaches the list on the next pass.
        notifyPropertyChanged(36);
        super.requestRebind();
    }
}
