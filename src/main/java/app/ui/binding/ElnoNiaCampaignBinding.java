/*
 * Binds a campaign list screen whose root is a swipe-refresh layout containing a constraint layout
 * with an included empty-state binding, a progress bar and a recycler view. The campaign adapter
 * given to setListViewModel is stored, flagged and applied to the recycler in executeBindings. The
 * included binding is invalidated, watched, given the lifecycle owner and rebound along with this
 * one. Every access to the dirty bits is synchronized on this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telnonex.R;
import app.campaign.adapter.CampaignAdapter;

public class ElnoNiaCampaignBinding extends ListScreenBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public long mDirtyFlags = -1L;

    static {
        // Five slots: the constraint layout in slot 1 holds the include, whose binding goes to
        // slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);

        INCLUDES.setIncludes(1, new String[] { "beauty_creator_campaign_empty_state" }, new int[] { 3 },
                new int[] { R.layout.beauty_creator_campaign_empty_state });

        VIEW_IDS = new SparseIntArray();
        // Only the progress bar, slot 4, is found by id; slots 0 and 2 are found by their binding
        // tags.
        VIEW_IDS.put(R.id.progressBarDialog, 4);
    }

    public ElnoNiaCampaignBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, INCLUDES, VIEW_IDS));
    }
    private ElnoNiaCampaignBinding(
        DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go to the base constructor in this order: include 3, progress bar 4, refresh
        // layout 0 (the root) and recycler 2. The single watched field is the header binding.
        super(bindingComponent, view, 1
            , (ConstraintContainerBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Here the root itself is the refresh layout, so its tag is the one cleared.
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, and the 0x6 mask in executeBindings makes it
                // reapply the adapter.
                mDirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this binding.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 11 goes to setListViewModel, and the cast throws ClassCastException if the
        // value is not a CampaignAdapter.
        if (11 == variableId) {
            setListViewModel((CampaignAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((ConstraintContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBinding(ConstraintContainerBinding HeaderBinding, int fieldId) {
        // field id 0 covers every property of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is outside the adapter mask, so it only keeps hasPendingBindings
                    // true until the next pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListViewModel(@Nullable CampaignAdapter ListViewModel) {
        this.mListViewModel = ListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners for id 11 hear of the change before the rebind is scheduled.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared together under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CampaignAdapter listViewModelAdapter = mListViewModel;

        // Example: setListViewModel sets 0x2, and 0x2 & 0x6 is nonzero, so the recycler gets the
        // stored adapter, even when it is null.
        if ((dirtyFlags & 0x6L) != 0) {

            this.recyclerView.setAdapter(listViewModelAdapter);
        }
        // The include is rebound on every pass.
        executeBindingsOn(headerBinding);
    }

    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): listViewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
