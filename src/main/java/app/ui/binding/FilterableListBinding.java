/*
 * Binds a filterable list screen: a root constraint layout holding an included avatar-card
 * binding, a swipe-refresh container, a header with icon and text views, a filter button and a
 * recycler view. Two adapters can be set: an item adapter (id 2) and a points-tracker adapter (id
 * 75). Each setter stores its value, sets a dirty bit and schedules a rebind. executeBindings
 * chooses which adapter the recycler shows, preferring the item adapter, and always rebinds the
 * include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telnonex.R;
import app.campaign.adapter.ItemAdapter;
import app.offers.ui.PointsTrackerAdapter;

public class FilterableListBinding extends ScreenContentBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    static {
        // Eleven slots: the root holds the include in slot 2, slot 1 is the tagged recycler, and
        // slots 3 to 10 are found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);

        INCLUDES.setIncludes(0, new String[] { "toolbar_with_back" }, new int[] { 2 },
                new int[] { R.layout.toolbar_with_back });

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.swipe, 3);
        VIEW_IDS.put(R.id.parent, 4);
        VIEW_IDS.put(R.id.header, 5);
        VIEW_IDS.put(R.id.icon, 6);
        VIEW_IDS.put(R.id.title, 7);
        VIEW_IDS.put(R.id.subtitle, 8);
        VIEW_IDS.put(R.id.title_s, 9);
        VIEW_IDS.put(R.id.filterbtn, 10);
    }

    public FilterableListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, INCLUDES, VIEW_IDS));
    }
    private FilterableListBinding(
        DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base constructor takes the slots in this order: filter button 10, header 5, icon 6,
        // parent 4, recycler 1, subtitle 8, swipe 3, title 7, title_s 9, include 2. One field is
        // watched, the include.
        super(bindingComponent, view, 1
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (AvatarCardBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x8 is invalidate-all because bits 0x1, 0x2 and 0x4 belong to the include
                // and the two adapters.
                mDirtyFlags = 0x8L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 75 and 2 are handled; any other id returns false and changes nothing.
        if (75 == variableId) {
            setDetailViewModel((PointsTrackerAdapter) variable);
        }
        else if (2 == variableId) {
            setViewModel((ItemAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBinding((AvatarCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedBinding(AvatarCardBinding IncludedBinding, int fieldId) {
        // field id 0 covers every property of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ItemAdapter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // View model bit 0x4; both setters feed the same 0xe check in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setDetailViewModel(@Nullable PointsTrackerAdapter DetailViewModel) {
        this.mDetailViewModel = DetailViewModel;
        synchronized(this) {
            // Detail bit 0x2, which makes the next pass choose again between the two adapters.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read after the lock is released; a setter that runs now will already
        // have set bits for another pass.
        androidx.recyclerview.widget.RecyclerView.Adapter detailViewModelAdapter = mDetailViewModel;
        ItemAdapter viewModelAdapter = mViewModel;
        androidx.recyclerview.widget.RecyclerView.Adapter viewModelDetailViewModelAdapterRecyclerViewAdapter0 = null;
        // The false term adds nothing, so this is simply whether the item adapter is null.
        boolean viewModelNull = (false) | (viewModelAdapter == null);

        // 0xe covers detail (0x2), view model (0x4) and invalidate-all (0x8), but not the include
        // bit 0x1. The bits 0x20 and 0x10 are set only on the local copy.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModelNull) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // the detail adapter stands in while no view model is set
            if (viewModelNull) {
                // Example: with mViewModel null and mDetailViewModel set, dirtyFlags 0x2 passes
                // the mask and the detail adapter is chosen.
                viewModelDetailViewModelAdapterRecyclerViewAdapter0 = detailViewModelAdapter;
            }
            else {
                // Whenever an item adapter is present it wins, so setting only the detail adapter
                // rebinds the item adapter again.
                viewModelDetailViewModelAdapterRecyclerViewAdapter0 = viewModelAdapter;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // If both adapters are null, setAdapter receives null; a change only to the include
            // (0x1) skips this step.
            this.recyclerView.setAdapter(viewModelDetailViewModelAdapterRecyclerViewAdapter0);
        }
        // Runs on every pass, whatever the flags are.
        executeBindingsOn(includedBinding);
    }

    /* flag mapping
        flag 0 (0x1L): includedBinding
        flag 1 (0x2L): detailViewModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): viewModel != null
        flag 5 (0x20L): viewModel == null
    flag mapping end*/
}
